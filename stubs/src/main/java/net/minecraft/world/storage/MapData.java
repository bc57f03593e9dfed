// Stand-in for Minecraft's net.minecraft.world.storage.MapData, not the real one: a map's colours.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldSavedData;

public class MapData extends WorldSavedData
{
    public byte[] field_76198_e = new byte[16384];

    public MapData(String name)
    {
        super(name);
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt)
    {
        // Reads colours only, while Minecraft also reads scale, centre and dimension.
        this.field_76198_e = nbt.func_74770_j("colors");
    }

    @Override
    public void func_76187_b(NBTTagCompound nbt)
    {
        nbt.func_74773_a("colors", this.field_76198_e);
    }
}
