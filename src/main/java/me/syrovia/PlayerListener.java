/*
 * Handles player events: a right-click on one of two levers, picked out by fixed hashCode values,
 * drives a Raspberry Pi GPIO output through Pi4J and reports the lever's power to the player,
 * while bucket filling is cancelled outright. After any right-clicked block, the handler passes it
 * to MeatSQLManager.logEntry while the plugin's logDB flag is set, and logEntry repeats the same
 * lever checks to store a row. The two output pins are provisioned when the listener is built,
 * both starting LOW.
 */
package me.syrovia;

import com.pi4j.io.gpio.GpioController;
import com.pi4j.io.gpio.GpioFactory;
import com.pi4j.io.gpio.GpioPinDigitalOutput;
import com.pi4j.io.gpio.PinState;
import com.pi4j.io.gpio.RaspiPin;

import java.sql.SQLException;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerListener implements Listener {

    final GpioController gpio = GpioFactory.getInstance();
    /**
     * GPIO_01 follows the light lever and GPIO_04 (below) follows the lock lever.
     */
    final GpioPinDigitalOutput pin_Light = gpio.provisionDigitalOutputPin(RaspiPin.GPIO_01, PinState.LOW);
    final GpioPinDigitalOutput pin_Lock = gpio.provisionDigitalOutputPin(RaspiPin.GPIO_04, PinState.LOW);

    private final EventHandle main;

    public PlayerListener(EventHandle h)
    {
        this.main = h;
    }

    @EventHandler
    public void onSwitch(PlayerInteractEvent event) throws ClassNotFoundException
    {
        Player player = event.getPlayer();
        Block block = event.getClickedBlock();
        // No block when clicking into the air; only a right-click flips a lever
        if (block == null || event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        
        // These must match the values in MeatSQLManager.logEntry so the pin change and the logged
        // row refer to the same lever.
        final int lightSwitch = 450703664;
        final int lockSwitch = 450703668;

        if(block.getType() == Material.LEVER)   // * Check if the block is a lever
        {
            // Nonzero power drives the pin LOW and zero drives it HIGH; e.g. state 15 on the light
            // lever sets pin_Light low and sends "Off".
            int state = block.getBlockPower();          //  ** get current state of the input

            // Light Switch triggered?
            if (block.hashCode() == lightSwitch) {
                player.sendMessage("This is the Light switch state: " + state + "!");
                if (state != 0) {
                    pin_Light.low(); //*** Turn off light on pin_Light
                    player.sendMessage("Off");
                } else {
                    pin_Light.high(); //*** Turn on light on pin_Light
                    player.sendMessage("On");
                }
            }
            

            if (block.hashCode() == lockSwitch) {
                player.sendMessage("This is the Lock switch state: " + state + "!");

                if (state != 0) {
                    pin_Lock.low(); // ** put door in Locked position
                    player.sendMessage("Locked");
                } else {
                    pin_Lock.high(); // ** put door in Unlocked position
                    player.sendMessage("Open");
                }
            }
        }
        // Runs for every right-clicked block, not only the two levers, since logEntry skips
        // non-levers itself; a ClassNotFoundException from logEntry is not caught here and leaves
        // this handler.
        if (main.logDB){
            player.sendMessage("Updating mySQL");
            try {
                main.meatsql.logEntry(event.getClickedBlock(), player);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }   
    
    @EventHandler
    public void onBucketFill(PlayerBucketFillEvent e)
    {
        // Cancels every bucket fill, whoever the player and whatever the liquid.
        e.setCancelled(true);
    }
}
