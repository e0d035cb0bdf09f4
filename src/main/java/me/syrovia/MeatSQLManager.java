/*
 * Writes lever activity to a MySQL table named activity. setupDB must run first: it creates the
 * MySQL helper, opens the connection and creates the table if absent; logEntry and closeDB then
 * use that same helper. logEntry adds a row only when the block is a lever whose hashCode matches
 * one of two fixed values, storing a fixed user, the switch name, a state word taken from the
 * lever's power and today's date.
 */
package me.syrovia;

import com.huskehhh.mysql.mysql.MySQL;

import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class MeatSQLManager {

    private final EventHandle main;
    /**
     * Null until setupDB runs, and both logEntry and closeDB dereference it.
     */
    private MySQL db;

    public MeatSQLManager(EventHandle h)
    {
        this.main = h;
    }

    public void setupDB() throws SQLException, ClassNotFoundException
    {
        db = new MySQL("localhost", "3306", "MEATlog", "meat", "password");
        db.openConnection();
        Statement statement = db.getConnection().createStatement();
        // Columns in order user, switch, state, time; the INSERTs in logEntry give their values by
        // position, so they must follow this order.
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS activity (user VARCHAR(20),"+  
            "switch VARCHAR(20), " + 
            "state VARCHAR(20), " +
            "time DATE)");
        statement.close();
    }

    public void closeDB() throws SQLException
    {
        db.closeConnection();
    }

    public void logEntry(Block b, Player player) throws SQLException, ClassNotFoundException
    {
        // openConnection is called again before each entry, and a fresh Statement is used and
        // closed at the end of the method.
        db.openConnection();
        Statement statement = db.getConnection().createStatement();

        // The same two values are compared in PlayerListener.onSwitch, so both places must agree.
        final int lightSwitch = 450703664;
        final int lockSwitch = 450703668;

        if(b.getType() == Material.LEVER)   // * Check if the block is a lever
        {
            // Nonzero power is stored as off or locked and zero as on or unlocked; e.g. power 15
            // on the light lever inserts ('meat','light','off', today's date).
            int state = b.getBlockPower();          //  ** get current state of the input

            // Uses simple date format to generate a date compatible with MySQL db
            Calendar currentDate = Calendar.getInstance();
            // The yyyy-MM-dd text is a form MySQL reads into the DATE column; only the day is
            // kept, not the time.
            SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
            String sdate = formatter.format(currentDate.getTime());
            player.sendMessage(sdate);      // Debug output

            // Light Switch triggered?
            if (b.hashCode() == lightSwitch) {
                player.sendMessage("light"); //  *** (side str) name of pin

                if (state != 0) {
                    player.sendMessage("off");
                    // ** Log light off
                    statement.executeUpdate("INSERT INTO activity " +
                        " VALUES ('meat','light','off', '" + sdate + "');");
                } else {
                    player.sendMessage("on");
                    // ** Log light on
                    statement.executeUpdate("INSERT INTO activity"+ 
                        " VALUES ('meat','light','on', '" + sdate + "');");
                }
            }
            

            if (b.hashCode() == lockSwitch) {
                player.sendMessage("door");

                if (state != 0) {
                    player.sendMessage("locked");
                    // ** Log door locked
                    statement.executeUpdate("INSERT INTO activity " + 
                        " VALUES ('meat','door','locked', '" + sdate + "');");
                } else {
                    player.sendMessage("unlocked");
                    // ** Log door unlocked
                    statement.executeUpdate("INSERT INTO activity " + 
                        " VALUES ('meat','door','unlocked', '" + sdate + "');");
                }
            }
        }   
        // Also reached for blocks that are not levers, which open a statement but insert nothing.
        statement.close();
        
    }

}
