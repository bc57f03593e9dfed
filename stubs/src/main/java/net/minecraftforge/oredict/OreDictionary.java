// Stand-in for Forge's net.minecraftforge.oredict.OreDictionary, not the real one: ore names with
// the stacks registered under them, matched by item and damage.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class OreDictionary
{
    private static final List<String> idToName = new ArrayList<String>();
    private static final List<List<ItemStack>> idToStack = new ArrayList<List<ItemStack>>();

    public static int getOreID(String name)
    {
        if (!idToName.contains(name))
        {
            idToName.add(name);
            idToStack.add(new ArrayList<ItemStack>());
        }
        return idToName.indexOf(name);
    }

    public static String getOreName(int id)
    {
        return id >= 0 && id < idToName.size() ? idToName.get(id) : "Unknown";
    }

    public static void registerOre(String name, ItemStack ore)
    {
        idToStack.get(getOreID(name)).add(ore.func_77946_l());
    }

    public static List<ItemStack> getOres(String name)
    {
        // The live list is returned, while Forge returns an unmodifiable view.
        return idToStack.get(getOreID(name));
    }

    public static int[] getOreIDs(ItemStack stack)
    {
        if (stack == null || stack.func_77973_b() == null)
        {
            throw new IllegalArgumentException("Stack can not be null!");
        }
        List<Integer> ids = new ArrayList<Integer>();
        for (int id = 0; id < idToStack.size(); id++)
        {
            for (ItemStack ore : idToStack.get(id))
            {
                // Damage must match exactly, while Forge also matches stacks registered with the
                // wildcard damage.
                if (ore.func_77969_a(stack) && !ids.contains(id))
                {
                    ids.add(id);
                }
            }
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = ids.get(i);
        }
        return result;
    }
}
