// Stand-in for Minecraft's net.minecraft.entity.player.InventoryPlayer, not the real one: the 36 main slots.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer
{
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;
    public InventoryPlayer(EntityPlayer player)
    {
    }

    /**
     * Reaches only the 36 main slots; Minecraft's inventory also indexes armor and offhand.
     */
    public ItemStack func_70301_a(int index)
    {
        return this.field_70462_a[index];
    }

    public void func_70299_a(int index, ItemStack stack)
    {
        this.field_70462_a[index] = stack;
    }

    public int func_70297_j_()
    {
        return 64;
    }
}
