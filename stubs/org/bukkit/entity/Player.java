// Stand-in for Bukkit's player: only the messages that reach them
package org.bukkit.entity;

public interface Player
{
    void sendMessage(String message);
}
