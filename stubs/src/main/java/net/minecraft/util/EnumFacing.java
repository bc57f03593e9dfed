// Stand-in for Minecraft's net.minecraft.util.EnumFacing, not the real one.
package net.minecraft.util;

import net.minecraft.util.math.Vec3i;

public enum EnumFacing implements IStringSerializable
{
    DOWN(1, -1, new Vec3i(0, -1, 0)),
    UP(0, -1, new Vec3i(0, 1, 0)),
    NORTH(3, 2, new Vec3i(0, 0, -1)),
    SOUTH(2, 0, new Vec3i(0, 0, 1)),
    WEST(5, 1, new Vec3i(-1, 0, 0)),
    EAST(4, 3, new Vec3i(1, 0, 0));

    public static final EnumFacing[] field_176754_o = { SOUTH, WEST, NORTH, EAST };

    private final int opposite;
    private final int horizontalIndex;
    private final Vec3i directionVec;

    private EnumFacing(int opposite, int horizontalIndex, Vec3i directionVec)
    {
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.directionVec = directionVec;
    }

    public Vec3i func_176730_m()
    {
        return this.directionVec;
    }

    public static EnumFacing func_176731_b(int index)
    {
        return field_176754_o[Math.abs(index % 4)];
    }

    public EnumFacing func_176734_d()
    {
        return values()[this.opposite];
    }

    public int func_176736_b()
    {
        return this.horizontalIndex;
    }

    @Override
    public String func_176610_l()
    {
        return name().toLowerCase();
    }
}
