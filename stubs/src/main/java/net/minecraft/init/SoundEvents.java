// Stand-in for Minecraft's net.minecraft.init.SoundEvents, not the real one.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents
{
    /**
     * Builds new, unregistered sounds; Minecraft fetches them from its sound registry.
     */
    public static final SoundEvent field_187620_cL = new SoundEvent(new ResourceLocation("entity.itemframe.add_item"));
    public static final SoundEvent field_187623_cM = new SoundEvent(new ResourceLocation("entity.itemframe.break"));
    public static final SoundEvent field_187629_cO = new SoundEvent(new ResourceLocation("entity.itemframe.remove_item"));
    public static final SoundEvent field_187632_cP = new SoundEvent(new ResourceLocation("entity.itemframe.rotate_item"));
}
