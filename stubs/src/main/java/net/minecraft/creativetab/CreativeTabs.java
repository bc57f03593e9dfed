// Stand-in for Minecraft's net.minecraft.creativetab.CreativeTabs, not the real one.
package net.minecraft.creativetab;

public class CreativeTabs
{
    public static final CreativeTabs field_78031_c = new CreativeTabs("decorations");

    private final String tabLabel;

    public CreativeTabs(String label)
    {
        this.tabLabel = label;
    }

    @Override
    public String toString()
    {
        return this.tabLabel;
    }
}
