// Stand-in for Forge's net.minecraftforge.oredict.ShapedOreRecipe, not the real one: it reads a shaped
// pattern, given as rows or as an array of rows, with its keys (an ore name stands for all the stacks
// registered under it).
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapedOreRecipe implements IRecipe
{
    private final ItemStack output;
    private final Object[] input;

    public ShapedOreRecipe(ItemStack result, Object... recipe)
    {
        this.output = result.func_77946_l();
        List<String> rows = new ArrayList<String>();
        int i = 0;
        // A leading mirrored Boolean is not read, unlike in Forge.
        if (recipe[0] instanceof String[])
        {
            rows.addAll(Arrays.asList((String[]) recipe[i++]));
        }
        while (i < recipe.length && recipe[i] instanceof String)
        {
            rows.add((String) recipe[i++]);
        }
        Map<Character, Object> keys = new HashMap<Character, Object>();
        keys.put(' ', null);
        for (; i + 1 < recipe.length; i += 2)
        {
            Object in = recipe[i + 1];
            // Keys other than ore names are stored as given, while Forge turns an Item or Block
            // into an ItemStack and rejects other kinds.
            keys.put((Character) recipe[i], in instanceof String ? OreDictionary.getOres((String) in) : in);
        }
        int width = rows.isEmpty() ? 0 : rows.get(0).length();
        this.input = new Object[width * rows.size()];
        for (int row = 0; row < rows.size(); row++)
        {
            for (int col = 0; col < width; col++)
            {
                char key = rows.get(row).charAt(col);
                if (!keys.containsKey(key))
                {
                    throw new RuntimeException("Invalid shaped ore recipe: no key for '" + key + "'");
                }
                this.input[row * width + col] = keys.get(key);
            }
        }
    }

    @Override
    public ItemStack func_77571_b()
    {
        return this.output;
    }

    public Object[] getInput()
    {
        return this.input;
    }
}
