// Stand-in for Minecraft's net.minecraft.item.Item, not the real one: items get their ids in the
// order they are registered.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraftforge.fml.common.registry.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item>
{
    private static final List<Item> REGISTRY = new ArrayList<Item>();
    private static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<Block, Item>();

    private int maxStackSize = 64;
    private String unlocalizedName;

    /**
     * Takes no name or id, unlike Minecraft's registerItem; an item's id follows from the order of
     * these calls.
     */
    public static void registerItem(Item item)
    {
        REGISTRY.add(item);
        if (item instanceof ItemBlock)
        {
            BLOCK_TO_ITEM.put(((ItemBlock) item).func_179223_d(), item);
        }
    }

    public static int func_150891_b(Item item)
    {
        return item == null ? 0 : REGISTRY.indexOf(item);
    }

    public static Item func_150899_d(int id)
    {
        return id >= 0 && id < REGISTRY.size() ? REGISTRY.get(id) : null;
    }

    public static Item func_150898_a(Block block)
    {
        return BLOCK_TO_ITEM.get(block);
    }

    public Item func_77625_d(int maxStackSize)
    {
        this.maxStackSize = maxStackSize;
        return this;
    }

    public int func_77639_j()
    {
        return this.maxStackSize;
    }

    public int func_77647_b(int damage)
    {
        return 0;
    }

    public Item func_77655_b(String name)
    {
        this.unlocalizedName = name;
        return this;
    }

    public String func_77667_c(ItemStack stack)
    {
        return "item." + this.unlocalizedName;
    }
}
