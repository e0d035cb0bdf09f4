// Stand-in for Bukkit's click actions
package org.bukkit.event.block;

public enum Action
{
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
