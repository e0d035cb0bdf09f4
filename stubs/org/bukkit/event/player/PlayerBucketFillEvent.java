// Stand-in for Bukkit's PlayerBucketFillEvent: a player fills a bucket unless it is cancelled
package org.bukkit.event.player;

public class PlayerBucketFillEvent
{
    private boolean cancelled;

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled(boolean cancel)
    {
        cancelled = cancel;
    }
}
