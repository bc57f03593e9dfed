// Stand-in for Minecraft's net.minecraft.item.ItemStack, not the real one.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Keeps damage as given, so a negative one stays negative here, where Minecraft's constructor
 * raises it to 0.
 */
public final class ItemStack
{
    public int field_77994_a;
    public int field_77992_b;
    private final Item item;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Block block, int amount, int meta)
    {
        this(Item.func_150898_a(block), amount, meta);
    }

    public ItemStack(Item item, int amount, int meta)
    {
        this.item = item;
        this.field_77994_a = amount;
        this.itemDamage = meta;
    }

    public ItemStack func_77946_l()
    {
        ItemStack copy = new ItemStack(this.item, this.field_77994_a, this.itemDamage);
        copy.field_77992_b = this.field_77992_b;
        if (this.stackTagCompound != null)
        {
            copy.stackTagCompound = this.stackTagCompound.func_74737_b();
        }
        return copy;
    }

    public Item func_77973_b()
    {
        return this.item;
    }

    public int func_77952_i()
    {
        return this.itemDamage;
    }

    public int func_77960_j()
    {
        return this.itemDamage;
    }

    public int func_77976_d()
    {
        return this.item.func_77639_j();
    }

    public boolean func_77969_a(ItemStack other)
    {
        return other != null && this.item == other.item && this.itemDamage == other.itemDamage;
    }

    public NBTTagCompound func_77978_p()
    {
        return this.stackTagCompound;
    }

    public void func_77982_d(NBTTagCompound tag)
    {
        this.stackTagCompound = tag;
    }

    @Override
    public String toString()
    {
        return this.field_77994_a + "x" + this.item.func_77667_c(this) + "@" + this.itemDamage;
    }
}
