/*
 * Holds the fixed settings of one barrel variant: the block and metadata that identify it, a
 * storage capacity and a recipe code string. An IRecipe is attached later through setRecipe, and
 * getRecipe returns null until then.
 */
package zalveza.mods.barrels.lib;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class BarrelType implements Comparable<BarrelType>
{
    private final Block              block;

    private final int                metadata;

    private ItemStack                stack;

    private final int                storageCapacity;

    private String                   recipeCode;

    private IRecipe                  recipe;

    public BarrelType(final Block parentBlock,
            final int metadata,
            final int storageCapacity,
            final String recipeCode)
    {
        this.block = parentBlock;
        this.metadata = metadata;
        this.storageCapacity = storageCapacity;
        this.recipeCode = recipeCode;
    }

    public void setRecipe(final IRecipe recipe)
    {
        this.recipe = recipe;
    }

    public ItemStack getStack()
    {
        // The size-one stack is built on the first call, and that same instance is returned on
        // every later call.
        if (this.stack == null)
        {
            this.stack = new ItemStack(this.block, 1, this.metadata);
        }
        return this.stack;
    }

    public int getMetadata()
    {
        return this.metadata;
    }

    public String getRecipeCode()
    {
        return this.recipeCode;
    }

    public IRecipe getRecipe()
    {
        return this.recipe;
    }

    public int getStorageCapacity()
    {
        return this.storageCapacity;
    }

    /**
     * Orders types by ascending metadata; for example, metadata 2 against 5 gives -3.
     */
    public int compareTo(final BarrelType o)
    {
        return this.getMetadata() - o.getMetadata();
    }
}
