// Stand-in for Forge's net.minecraftforge.fml.common.registry.GameRegistry, not the real one: it keeps
// the blocks and items by registry name, the tile entity classes by id, and the recipes.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry
{
    public static final Map<ResourceLocation, Block> BLOCKS = new HashMap<ResourceLocation, Block>();
    public static final Map<ResourceLocation, Item> ITEMS = new HashMap<ResourceLocation, Item>();
    public static final Map<String, Class<? extends TileEntity>> TILE_ENTITIES = new HashMap<String, Class<? extends TileEntity>>();
    public static final List<IRecipe> RECIPES = new ArrayList<IRecipe>();

    public static <K extends IForgeRegistryEntry<?>> K register(K object)
    {
        if (object.getRegistryName() == null)
        {
            throw new IllegalArgumentException("Missing registry name: " + object);
        }
        if (object instanceof Item)
        {
            ITEMS.put(object.getRegistryName(), (Item) object);
            Item.registerItem((Item) object);
        }
        else
        {
            // Whatever is not an Item is cast to Block here, while Forge picks the registry by the
            // entry's type and also takes other kinds.
            BLOCKS.put(object.getRegistryName(), (Block) object);
        }
        return object;
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id)
    {
        TILE_ENTITIES.put(id, tileEntityClass);
    }

    public static void addRecipe(IRecipe recipe)
    {
        RECIPES.add(recipe);
    }
}
