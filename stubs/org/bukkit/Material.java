// Stand-in for Bukkit's block types: only those that the plug-in and the stand-in server use
package org.bukkit;

public enum Material
{
    LEVER, STONE
}
