// Stand-in for Bukkit's PlayerInteractEvent: a player clicks a block, or the air (no block)
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent
{
    private final Player player;
    private final Block block;
    private final Action action;

    public PlayerInteractEvent(Player player, Block block, Action action)
    {
        this.player = player;
        this.block = block;
        this.action = action;
    }

    public Player getPlayer()
    {
        return player;
    }

    public Block getClickedBlock()
    {
        return block;
    }

    public Action getAction()
    {
        return action;
    }
}
