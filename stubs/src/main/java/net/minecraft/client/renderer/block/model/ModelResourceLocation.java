// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.ModelResourceLocation, not the real one.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

/**
 * Keeps the variant's case as given, where Minecraft's lower-cases it.
 */
public class ModelResourceLocation extends ResourceLocation
{
    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant)
    {
        super(location.toString());
        this.variant = variant;
    }

    @Override
    public String toString()
    {
        return super.toString() + "#" + this.variant;
    }
}
