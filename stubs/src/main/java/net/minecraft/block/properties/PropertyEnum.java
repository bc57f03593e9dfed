// Stand-in for Minecraft's net.minecraft.block.properties.PropertyEnum, not the real one.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> implements IProperty<T>
{
    private final String name;
    private final List<T> allowedValues;

    protected PropertyEnum(String name, List<T> allowedValues)
    {
        this.name = name;
        this.allowedValues = allowedValues;
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz)
    {
        // Does not check that the values' names are unique, unlike Minecraft, which throws when a
        // name repeats.
        return new PropertyEnum<T>(name, Arrays.asList(clazz.getEnumConstants()));
    }

    @Override
    public String func_177701_a()
    {
        return this.name;
    }

    @Override
    public Collection<T> func_177700_c()
    {
        return this.allowedValues;
    }
}
