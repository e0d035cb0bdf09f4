// Stand-in for Bukkit's JavaPlugin: the server that loads it sets its server
package org.bukkit.plugin.java;

import org.bukkit.Server;

public abstract class JavaPlugin
{
    public Server server;

    public Server getServer()
    {
        return server;
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }
}
