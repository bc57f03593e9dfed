// Stand-in for Minecraft's net.minecraft.item.ItemMap, not the real one: its damage is the map's number.
package net.minecraft.item;

public class ItemMap extends Item
{
}
