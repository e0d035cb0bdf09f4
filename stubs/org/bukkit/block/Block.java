// Stand-in for Bukkit's block: its type, its power, and a hash from its place
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Material;

public class Block
{
    private final int hash;
    private final Material type;
    public int power;

    public Block(String world, int x, int y, int z, Material type)
    {
        hash = Objects.hash(world, x, y, z);
        this.type = type;
    }

    public Material getType()
    {
        return type;
    }

    public int getBlockPower()
    {
        return power;
    }

    @Override
    public int hashCode()
    {
        return hash;
    }
}
