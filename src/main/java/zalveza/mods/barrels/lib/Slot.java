/*
 * Pairs a slot index with an optional item stack. Both fields are final, so a Slot can serve as a
 * map key or set entry. Equality needs the same index and defers the stack comparison to
 * TileEntityBarrel.equals. The hash XORs the index with the stack's numeric item id, func_77952_i
 * and field_77994_a.
 */
package zalveza.mods.barrels.lib;

import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Slot
{
    private final int      slot;

    private final ItemStack item;

    public Slot(final int slot, final ItemStack item)
    {
        this.slot = slot;
        this.item = item;
    }

    public Slot(final int slot)
    {
        this.slot = slot;
        // Leaves item null, which hashCode and equals both handle.
        this.item = null;
    }

    public int getSlot()
    {
        return this.slot;
    }

    public ItemStack getItem()
    {
        return this.item;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof Slot)
        {
            final Slot s = (Slot) obj;
            return (this.slot == s.slot) && TileEntityBarrel.equals(s.item, this.item);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        if (this.item == null)
        {
            // With no stack the hash is just the index, e.g. slot 3 hashes to 3.
            return this.slot;
        }
        return this.slot ^ Item.func_150891_b(this.item.func_77973_b()) ^ this.item.func_77952_i() ^ this.item.field_77994_a;
    }

    @Override
    public String toString()
    {
        return Integer.toString(this.slot) + ": " + this.item;
    }
}
