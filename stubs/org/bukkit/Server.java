// Stand-in for the Minecraft server: loads the plug-in and drives it from standard input
package org.bukkit;

import com.pi4j.io.gpio.GpioFactory;
import com.pi4j.io.gpio.RaspiPin;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    // The player right-clicks a block (null: the air)
    public void click(Player player, Block block) throws Exception
    {
        click(player, block, Action.RIGHT_CLICK_BLOCK);
    }

    // A right-click flips a lever after the plug-in has seen it, as in the game
    public void click(Player player, Block block, Action action) throws Exception
    {
        // This event cannot be cancelled, so the lever flips whatever the plug-in does, whereas in
        // Bukkit a cancelled PlayerInteractEvent keeps the block from being used.
        pluginManager.callEvent(new PlayerInteractEvent(player, block, action));
        if (action == Action.RIGHT_CLICK_BLOCK && block != null && block.getType() == Material.LEVER)
        {
            block.power = 15 - block.power;
        }
    }

    public static void main(String[] args) throws Exception
    {
        Server server = new Server();
        JavaPlugin plugin = new me.syrovia.EventHandle();
        plugin.server = server;
        plugin.onEnable();

        Player player = System.out::println;
        Map<String, Block> world = new HashMap<>();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine())
        {
            String[] w = in.nextLine().trim().split("\\s+");
            if (w[0].equals("fill"))
            {
                PlayerBucketFillEvent e = new PlayerBucketFillEvent();
                server.pluginManager.callEvent(e);
                System.out.println(e.isCancelled() ? "bucket stays empty" : "bucket filled");
            }
            else if (w[0].equals("click"))
            {
                // Each place gets its Block once and keeps it, so its power persists between
                // clicks and a later type word is ignored. An input line with fewer than five
                // words clicks the air.
                server.click(player, w.length < 5 ? null : world.computeIfAbsent(w[1] + " " + w[2] + " " + w[3], k ->
                    new Block("world", Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Material.valueOf(w[4]))));
                var gpio = GpioFactory.getDefaultProvider();
                System.out.println("GPIO 1 " + gpio.getState(RaspiPin.GPIO_01) + ", GPIO 4 " + gpio.getState(RaspiPin.GPIO_04));
            }
        }
        plugin.onDisable();
    }
}
