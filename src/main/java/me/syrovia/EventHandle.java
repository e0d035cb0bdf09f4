/*
 * Bukkit plugin entry point: on enable it registers a PlayerListener and opens the MySQL
 * connection through MeatSQLManager, and on disable it closes that connection; the logDB flag
 * decides whether the listener writes lever activity to the database.
 */
package me.syrovia;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class EventHandle extends JavaPlugin
{
    public static final Logger log = Logger.getLogger("Minecraft");
    public MeatSQLManager meatsql = new MeatSQLManager(this);
    /**
     * Read by PlayerListener before each database write; starts true and is cleared when setup
     * can't load the driver or closing fails.
     */
    public boolean logDB = true;

    public void onEnable()
    {
        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);

        log("EventHandle has been enabled", Level.INFO);

        // Database logging is turned off when the database driver class can't be found
        try {    
            meatsql.setupDB();
        } catch (ClassNotFoundException e) {
            logDB = false;
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void onDisable()
    {
        log("EventHandle has been disabled.", Level.INFO);
        try {
            meatsql.closeDB();
        } catch (SQLException e) {
            logDB = false;
            e.printStackTrace();
        }

    }

    public void log(String s, Level l)
    {
        // Each message gets the "[EH] " prefix, e.g. log("x", Level.INFO) writes "[EH] x".
        log.log(l, "[EH] " + s);
    }
}
