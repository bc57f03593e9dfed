// Stand-in for Minecraft's net.minecraft.util.math.Vec3i, not the real one.
package net.minecraft.util.math;

public class Vec3i
{
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_177958_n()
    {
        return this.x;
    }

    public int func_177956_o()
    {
        return this.y;
    }

    public int func_177952_p()
    {
        return this.z;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Vec3i))
        {
            return false;
        }
        Vec3i v = (Vec3i) obj;
        return this.x == v.x && this.y == v.y && this.z == v.z;
    }

    @Override
    public int hashCode()
    {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    /**
     * Prints (x, y, z); Minecraft prints the class name with named x, y and z.
     */
    @Override
    public String toString()
    {
        return "(" + this.x + ", " + this.y + ", " + this.z + ")";
    }
}
