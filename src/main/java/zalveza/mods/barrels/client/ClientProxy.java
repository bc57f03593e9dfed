/*
 * On the client, draws barrels with TileEntityBarrelRenderer and points each tier's item metadata
 * at a blockstate variant model.
 */
package zalveza.mods.barrels.client;

import zalveza.mods.barrels.Barrels;
import zalveza.mods.barrels.BlockBarrel;
import zalveza.mods.barrels.CommonProxy;
import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;

/**
 * Binds the barrel's renderer and gives each tier's item the model of its blockstate variant
 */
public class ClientProxy extends CommonProxy
{
    @Override
    public void registerRenderers()
    {
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityBarrel.class, new TileEntityBarrelRenderer());
        // Needs the item that Barrels registered in preInit before it called registerRenderers.
        Item item = Item.func_150898_a(Barrels.getActiveBlock());
        for (BlockBarrel.Type type : BlockBarrel.Type.values())
        {
        	// Metadata m gets the model "<item registry name>#variant=<type name>", so the
        	// blockstate file needs a variant for each type's name.
        	ModelLoader.setCustomModelResourceLocation(item, type.getMetadata(), new ModelResourceLocation(item.getRegistryName(), "variant=" + type.func_176610_l()));
        }
    }
}
