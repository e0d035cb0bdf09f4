package me.syrovia;

import static org.junit.Assert.*;

import com.pi4j.io.gpio.GpioFactory;
import com.pi4j.io.gpio.Pin;
import com.pi4j.io.gpio.PinState;
import com.pi4j.io.gpio.RaspiPin;

import java.sql.*;
import java.util.*;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.junit.BeforeClass;
import org.junit.Test;

public class EventHandleTest
{
    static final Server server = new Server();
    static final EventHandle plugin = new EventHandle();
    /**
     * The two levers differ only by place (z 164 and 168), and the stub Block's hash comes from
     * its place, so that is all that can tell them apart.
     */
    static final Block light = new Block("world", 430429, 64, 164, Material.LEVER);
    static final Block lock = new Block("world", 430429, 64, 168, Material.LEVER);
    final List<String> said = new ArrayList<>();
    /**
     * Player has a single method, so a lambda can collect every message the plug-in sends into
     * said.
     */
    final Player player = said::add;

    @BeforeClass
    public static void enable()
    {
        // Must precede onEnable, so that pi4j uses its simulated platform and the pins can be
        // driven and read without GPIO hardware.
        System.setProperty("pi4j.platform", "simulated");
        plugin.server = server;
        plugin.onEnable();
    }

    // Today's rows of activity whose switch and state are like these
    static int rows(String sw, String state) throws Exception
    {
        // Uses its own connection, apart from the plug-in's, and matches time against CURDATE(),
        // so only rows dated today are counted.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/MEATlog", "meat", "password");
            PreparedStatement s = c.prepareStatement("SELECT COUNT(*) FROM activity WHERE switch LIKE ? AND state LIKE ? AND time = CURDATE()"))
        {
            s.setString(1, sw);
            s.setString(2, state);
            ResultSet r = s.executeQuery();
            // COUNT(*) always returns exactly one row, so the result of next() is not checked.
            r.next();
            return r.getInt(1);
        }
    }

    static PinState pin(Pin p)
    {
        return GpioFactory.getDefaultProvider().getState(p);
    }

    // Flips the lever and checks the pin, the message and the new row
    void flip(Block lever, Pin p, PinState ps, String message, String sw, String state) throws Exception
    {
        // Comparing before and after, rather than against zero, keeps the check right when earlier
        // runs already left rows for today.
        int before = rows(sw, state);
        said.clear();
        // The event reaches the plug-in before the server flips the lever. On the first click it
        // sees power 0, and the test expects that click to turn the pin HIGH.
        server.click(player, lever);
        assertEquals(ps, pin(p));
        assertTrue(said.contains(message));
        assertEquals(before + 1, rows(sw, state));
    }

    @Test
    public void lightLeverSwitchesTheLight() throws Exception
    {
        flip(light, RaspiPin.GPIO_01, PinState.HIGH, "On", "light", "on");
        flip(light, RaspiPin.GPIO_01, PinState.LOW, "Off", "light", "off");
    }

    @Test
    public void lockLeverOpensAndLocksTheDoor() throws Exception
    {
        flip(lock, RaspiPin.GPIO_04, PinState.HIGH, "Open", "door", "unlocked");
        flip(lock, RaspiPin.GPIO_04, PinState.LOW, "Locked", "door", "locked");
    }

    @Test
    public void otherClicksLeaveThePinsAndTheLog() throws Exception
    {
        int all = rows("%", "%");
        // said is an instance field and JUnit 4 makes a new instance for each test, so it starts
        // empty here without being cleared.
        server.click(player, null);
        assertTrue(said.isEmpty());
        server.click(player, new Block("world", 1, 64, 1, Material.STONE));
        server.click(player, new Block("world", 1, 64, 2, Material.LEVER));
        // The server flips only on a right-click, so this left-click leaves the light lever's
        // power unchanged, and the plug-in is expected to ignore it.
        server.click(player, light, Action.LEFT_CLICK_BLOCK);
        assertEquals(all, rows("%", "%"));
        assertEquals(PinState.LOW, pin(RaspiPin.GPIO_01));
        assertEquals(PinState.LOW, pin(RaspiPin.GPIO_04));
    }

    @Test
    public void fillingABucketIsCancelled() throws Exception
    {
        PlayerBucketFillEvent e = new PlayerBucketFillEvent();
        server.getPluginManager().callEvent(e);
        assertTrue(e.isCancelled());
    }

    @Test
    public void withoutTheLogALeverStillDrivesItsPin() throws Exception
    {
        int all = rows("%", "%");
        // With logging off, clicks are still expected to drive the pin but to add no rows.
        plugin.logDB = false;
        try
        {
            server.click(player, light);
            assertEquals(PinState.HIGH, pin(RaspiPin.GPIO_01));
            server.click(player, light);
            assertEquals(PinState.LOW, pin(RaspiPin.GPIO_01));
        }
        finally
        {
            // Restored in finally, so that a failed assertion cannot leave logging off for the
            // other tests that share this static plug-in.
            plugin.logDB = true;
        }
        assertEquals(all, rows("%", "%"));
    }
}
