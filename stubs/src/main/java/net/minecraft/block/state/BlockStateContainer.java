// Stand-in for Minecraft's net.minecraft.block.state.BlockStateContainer, not the real one:
// a state is its block and a value for each of its properties, compared by content.
package net.minecraft.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer
{
    private final IBlockState baseState;

    /**
     * Only the base state is built, where Minecraft builds every combination of property values up
     * front, so other states are made on demand by func_177226_a.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties)
    {
        Map<IProperty<?>, Comparable<?>> values = new HashMap<IProperty<?>, Comparable<?>>();
        for (IProperty<?> property : properties)
        {
            values.put(property, property.func_177700_c().iterator().next());
        }
        this.baseState = new StateImplementation(block, values);
    }

    public IBlockState func_177621_b()
    {
        return this.baseState;
    }

    static class StateImplementation implements IBlockState
    {
        private final Block block;
        private final Map<IProperty<?>, Comparable<?>> properties;

        StateImplementation(Block block, Map<IProperty<?>, Comparable<?>> properties)
        {
            this.block = block;
            this.properties = properties;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property)
        {
            if (!this.properties.containsKey(property))
            {
                throw new IllegalArgumentException("Cannot get property " + property.func_177701_a() + " as it does not exist in " + this);
            }
            return (T) this.properties.get(property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value)
        {
            if (!this.properties.containsKey(property) || !property.func_177700_c().contains(value))
            {
                throw new IllegalArgumentException("Cannot set property " + property.func_177701_a() + " to " + value + " on " + this);
            }
            Map<IProperty<?>, Comparable<?>> values = new HashMap<IProperty<?>, Comparable<?>>(this.properties);
            values.put(property, value);
            // Returns a new object on each call, where Minecraft returns a state it already holds,
            // so states here match by content through equals rather than by identity.
            return new StateImplementation(this.block, values);
        }

        @Override
        public Block func_177230_c()
        {
            return this.block;
        }

        @Override
        public boolean equals(Object obj)
        {
            return obj instanceof StateImplementation && ((StateImplementation) obj).block == this.block
                && ((StateImplementation) obj).properties.equals(this.properties);
        }

        @Override
        public int hashCode()
        {
            return this.block.hashCode() * 31 + this.properties.hashCode();
        }

        @Override
        public String toString()
        {
            return this.block.getRegistryName() + this.properties.toString();
        }
    }
}
