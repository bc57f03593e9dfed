// Stand-in for Minecraft's net.minecraft.util.math.BlockPos, not the real one.
package net.minecraft.util.math;

public class BlockPos extends Vec3i
{
    public BlockPos(int x, int y, int z)
    {
        super(x, y, z);
    }

    /**
     * Zero offsets still give a new object; Minecraft returns this.
     */
    public BlockPos func_177971_a(Vec3i vec)
    {
        return new BlockPos(func_177958_n() + vec.func_177958_n(), func_177956_o() + vec.func_177956_o(), func_177952_p() + vec.func_177952_p());
    }

    public BlockPos func_177973_b(Vec3i vec)
    {
        return new BlockPos(func_177958_n() - vec.func_177958_n(), func_177956_o() - vec.func_177956_o(), func_177952_p() - vec.func_177952_p());
    }
}
