// Stand-in for Forge's net.minecraftforge.client.model.ModelLoader, not the real one: it keeps the model
// of each item and metadata.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader
{
    public static final Map<String, ModelResourceLocation> MODELS = new HashMap<String, ModelResourceLocation>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model)
    {
        MODELS.put(item.getRegistryName() + "@" + metadata, model);
    }
}
