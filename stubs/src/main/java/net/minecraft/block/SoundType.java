// Stand-in for Minecraft's net.minecraft.block.SoundType, not the real one.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType
{
    /**
     * Built from newly made sound events named after the wood sounds, where Minecraft's wood type
     * takes the shared SoundEvents constants.
     */
    public static final SoundType field_185848_a = new SoundType(1.0F, 1.0F, new SoundEvent(new ResourceLocation("block.wood.break")),
        new SoundEvent(new ResourceLocation("block.wood.step")), new SoundEvent(new ResourceLocation("block.wood.place")),
        new SoundEvent(new ResourceLocation("block.wood.hit")), new SoundEvent(new ResourceLocation("block.wood.fall")));

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound)
    {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    public float func_185843_a()
    {
        return this.volume;
    }

    public float func_185847_b()
    {
        return this.pitch;
    }

    public SoundEvent func_185845_c()
    {
        return this.breakSound;
    }

    public SoundEvent func_185844_d()
    {
        return this.stepSound;
    }

    public SoundEvent func_185841_e()
    {
        return this.placeSound;
    }

    public SoundEvent func_185846_f()
    {
        return this.hitSound;
    }

    public SoundEvent func_185842_g()
    {
        return this.fallSound;
    }
}
