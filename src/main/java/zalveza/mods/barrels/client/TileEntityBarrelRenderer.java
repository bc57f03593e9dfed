package zalveza.mods.barrels.client;

import zalveza.mods.barrels.TileEntityBarrel;
import zalveza.mods.barrels.lib.EntityItemFrame;
import zalveza.mods.barrels.net.PacketMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.storage.MapData;

/**
 * Draws the frames on a barrel's sides and the count of its content on its front
 */
public class TileEntityBarrelRenderer extends TileEntitySpecialRenderer<TileEntityBarrel>
{
    /* Distance of a frame from the barrel's centre, as Minecraft hangs it */
    private static final double FRAME_OFFSET = 0.53125;

    @Override
    public void func_180535_a(TileEntityBarrel barrel, double x, double y, double z, float partialTicks, int destroyStage)
    {
        Minecraft mc = Minecraft.func_71410_x();
        synchronized (PacketMap.updatesRequired)
        {
        	for (MapData map : PacketMap.updatesRequired)
        	{
        		mc.field_71460_t.func_147701_i().func_148246_a(map);
        	}
        	PacketMap.updatesRequired.clear();
        }

        // A frame is kept under the index of the opposite of the side it hangs on
        EntityItemFrame[] frames = barrel.getFrames();
        for (int i = 0; i < frames.length; i++)
        {
        	if (frames[i] != null)
        	{
        		EnumFacing side = EnumFacing.func_176731_b(i).func_176734_d();
        		mc.func_175598_ae().func_188391_a(frames[i], x + 0.5 + side.func_176730_m().func_177958_n() * FRAME_OFFSET, y + 0.5,
        				z + 0.5 + side.func_176730_m().func_177952_p() * FRAME_OFFSET, side.func_176736_b() * 90.0F, partialTicks, false);
        	}
        }

        // The count goes below the frame of the front face, which takes 1/16 to 13/16 of its height
        String overlay = barrel.getOverlay();
        if (overlay != null)
        {
        	EnumFacing front = barrel.getFacing().func_176734_d();
        	FontRenderer font = this.func_147498_b();
        	GlStateManager.func_179094_E();
        	GlStateManager.func_179109_b((float) x + 0.5F, (float) y, (float) z + 0.5F);
        	GlStateManager.func_179114_b(-front.func_176736_b() * 90.0F, 0.0F, 1.0F, 0.0F);
        	GlStateManager.func_179109_b(0.0F, 1.0F / 16.0F, 0.501F);
        	GlStateManager.func_179152_a(1.0F / 128.0F, -1.0F / 128.0F, 1.0F / 128.0F);
        	font.func_78276_b(overlay, -font.func_78256_a(overlay) / 2, 0, 0xFFFFFF);
        	GlStateManager.func_179121_F();
        }
    }
}
