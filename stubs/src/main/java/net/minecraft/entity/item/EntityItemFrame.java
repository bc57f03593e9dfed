// Stand-in for Minecraft's net.minecraft.entity.item.EntityItemFrame, not the real one: a frame hangs in
// the block at pos, against the wall behind it, facing away from that wall, as Minecraft places it.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityItemFrame extends Entity
{
    private final EnumFacing facingDirection;
    private ItemStack displayedItem;
    private int rotation;

    public EntityItemFrame(World world, BlockPos pos, EnumFacing facing)
    {
        super(world);
        this.facingDirection = facing;
        this.func_70107_b(pos.func_177958_n() + 0.5D - facing.func_176730_m().func_177958_n() * 0.46875D, pos.func_177956_o() + 0.5D,
            pos.func_177952_p() + 0.5D - facing.func_176730_m().func_177952_p() * 0.46875D);
    }

    @Override
    protected void func_70088_a()
    {
    }

    @Override
    public EnumFacing func_174811_aO()
    {
        return this.facingDirection;
    }

    public ItemStack func_82335_i()
    {
        return this.displayedItem;
    }

    public void func_82334_a(ItemStack item)
    {
        this.displayedItem = item;
    }

    public int func_82333_j()
    {
        return this.rotation;
    }

    public void func_82336_g(int rotation)
    {
        this.rotation = rotation % 8;
    }
}
