// Stand-in for Minecraft's net.minecraft.util.math.RayTraceResult, not the real one.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult
{
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    private final BlockPos blockPos;

    /**
     * Sets no hit type; Minecraft's marks a block hit.
     */
    public RayTraceResult(Vec3d hitVec, EnumFacing sideHit, BlockPos blockPos)
    {
        this.field_72307_f = hitVec;
        this.field_178784_b = sideHit;
        this.blockPos = blockPos;
    }

    public BlockPos func_178782_a()
    {
        return this.blockPos;
    }
}
