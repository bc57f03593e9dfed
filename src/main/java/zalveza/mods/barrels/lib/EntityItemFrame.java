/*
 * Holds a single ItemStack in a subclass of the library item-frame entity. func_82335_i and
 * func_82334_a read and write the local field item. func_70088_a and func_82336_g do nothing,
 * func_184212_Q returns null and func_82333_j returns 0.
 */
package zalveza.mods.barrels.lib;

import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityItemFrame extends net.minecraft.entity.item.EntityItemFrame
{
    public EntityItemFrame(net.minecraft.entity.item.EntityItemFrame frame) {
        super(frame.field_70170_p, new BlockPos(0, 0, 0), frame.func_174811_aO());
    }

    /**
     * pos is ignored. Like the copying constructor, this places the frame at (0, 0, 0) and keeps
     * only world and dir.
     */
    public EntityItemFrame(World world, BlockPos pos, EnumFacing dir) {
        super(world, new BlockPos(0, 0, 0), dir);
    }

    ItemStack item;

    @Override
    public ItemStack func_82335_i()
    {
        return this.item;
    }

    @Override
    public void func_82334_a(final ItemStack item)
    {
        this.item = item;
    }

    @Override
    protected void func_70088_a()
    {
    }

    @Override
    public EntityDataManager func_184212_Q()
    {
        return null;
    }

    @Override
    public int func_82333_j()
    {
        return 0;
    }

    @Override
    public void func_82336_g(final int rotation)
    {
    }
}
