// Stand-in for Minecraft's net.minecraft.item.ItemMultiTexture, not the real one: a block item whose
// damage is the block's metadata, named by it.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemMultiTexture extends ItemBlock
{
    private final String[] namesByMeta;

    public ItemMultiTexture(Block block, Block block2, String[] namesByMeta)
    {
        super(block);
        this.namesByMeta = namesByMeta;
    }

    @Override
    public int func_77647_b(int damage)
    {
        return damage;
    }

    @Override
    public String func_77667_c(ItemStack stack)
    {
        // Metadata outside the names throws here, where Minecraft falls back to the first name.
        return super.func_77667_c(stack) + "." + this.namesByMeta[stack.func_77960_j()];
    }
}
