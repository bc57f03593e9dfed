// Stand-in for Minecraft's net.minecraft.item.crafting.IRecipe, not the real one.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public interface IRecipe
{
    ItemStack func_77571_b();
}
