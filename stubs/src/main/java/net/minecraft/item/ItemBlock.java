// Stand-in for Minecraft's net.minecraft.item.ItemBlock, not the real one.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item
{
    protected final Block field_150939_a;

    public ItemBlock(Block block)
    {
        this.field_150939_a = block;
    }

    public Block func_179223_d()
    {
        return this.field_150939_a;
    }

    @Override
    public String func_77667_c(ItemStack stack)
    {
        return this.field_150939_a.func_149739_a();
    }
}
