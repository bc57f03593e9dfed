// Stand-in for Minecraft's net.minecraft.init.Blocks, not the real one.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class Blocks
{
    /**
     * Only air, and a plain Block here rather than Minecraft's BlockAir.
     */
    public static final Block field_150350_a = new Block(Material.field_151579_a)
    {
        @Override
        public boolean func_149662_c(IBlockState state)
        {
            return false;
        }
    };
}
