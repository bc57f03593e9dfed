// Stand-in for Minecraft's net.minecraft.entity.item.EntityItem, not the real one.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Holds a stack at a point with no motion, where Minecraft's gives a new item a small random push.
 */
public class EntityItem extends Entity
{
    private final ItemStack item;
    private int delayBeforeCanPickup;

    public EntityItem(World world, double x, double y, double z, ItemStack item)
    {
        super(world);
        this.func_70107_b(x, y, z);
        this.item = item;
    }

    @Override
    protected void func_70088_a()
    {
    }

    public void func_174867_a(int ticks)
    {
        this.delayBeforeCanPickup = ticks;
    }

    public ItemStack func_92059_d()
    {
        return this.item;
    }
}
