// Stand-in for Minecraft's net.minecraft.block.material.Material, not the real one.
package net.minecraft.block.material;

public class Material
{
    /**
     * Both constants are bare objects here, unlike Minecraft's materials, which carry properties.
     */
    public static final Material field_151579_a = new Material();
    public static final Material field_151575_d = new Material();
}
