// Stand-in for Minecraft's net.minecraft.init.Items, not the real one: the items that the mod names.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemMap;

public class Items
{
    public static final Item field_151160_bD = new Item().func_77655_b("frame");
    public static final Item field_151098_aY = new ItemMap().func_77655_b("map");

    static
    {
        Item.registerItem(field_151160_bD);
        Item.registerItem(field_151098_aY);
    }
}
