// Stand-in for Forge's net.minecraftforge.common.config.Property, not the real one.
package net.minecraftforge.common.config;

public class Property
{
    final String comment;
    final char type;
    String[] values;

    Property(String comment, char type, String[] values)
    {
        this.comment = comment;
        this.type = type;
        this.values = values;
    }

    public String getString()
    {
        return this.values[0];
    }

    public String[] getStringList()
    {
        return this.values;
    }

    public boolean getBoolean()
    {
        return Boolean.parseBoolean(this.values[0]);
    }

    public int getInt()
    {
        // Throws on bad text, while Forge returns the default instead.
        return Integer.parseInt(this.values[0]);
    }
}
