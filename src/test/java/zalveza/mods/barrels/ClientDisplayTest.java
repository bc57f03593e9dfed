/*
 * Checks the barrel's client renderer and its overlay text. The first test replaces Minecraft's
 * font renderer, render manager and map renderer with subclasses that record what they are given
 * in local lists. It then builds a barrel through Harness, renders it once and checks those lists.
 * The second test sets client barrel items directly and compares getOverlay() with the expected
 * text.
 */
package zalveza.mods.barrels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.MapItemRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.storage.MapData;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import zalveza.mods.barrels.net.PacketMap;

/**
 * The client draws the count on the barrel's front and the frames on its sides
 */
public class ClientDisplayTest
{
    @Test
    @SuppressWarnings("unchecked")
    public void rendererDrawsTheCountAndTheFrames() throws Exception
    {
        final List<String> drawn = new ArrayList<String>();
        final List<double[]> frames = new ArrayList<double[]>();
        final List<MapData> maps = new ArrayList<MapData>();
        Minecraft mc = Minecraft.func_71410_x();
        // Records each string the renderer draws, then still returns the stub's own width result.
        mc.field_71466_p = new FontRenderer()
        {
            @Override
            public int func_78276_b(String text, int x, int y, int color)
            {
                drawn.add(text);
                return super.func_78276_b(text, x, y, color);
            }
        };
        mc.field_175616_W = new RenderManager()
        {
            @Override
            public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debug)
            {
                // Keeps x, z and the count of the framed stack; the cast assumes only item frames
                // reach the render manager in this test.
                frames.add(new double[] { x, z, ((EntityItemFrame) entity).func_82335_i().field_77994_a });
            }
        };
        mc.field_71460_t.field_147709_v = new MapItemRenderer()
        {
            @Override
            public void func_148246_a(MapData map)
            {
                maps.add(map);
            }
        };

        Harness h = new Harness();
        h.place(0);
        // 133 cobblestone is two stacks of 64 with 5 left over, which the renderer must draw as "2
        // x 64 + 5".
        h.hold(new ItemStack(h.cobble, 133, 0));
        h.rightClick();
        h.hangFrame(EnumFacing.NORTH);
        h.step();
        // A queued map must be used up by the render call, which leaves updatesRequired empty.
        PacketMap.updatesRequired.add(new MapData("map_0"));
        TileEntitySpecialRenderer<TileEntityBarrel> renderer = (TileEntitySpecialRenderer<TileEntityBarrel>) ClientRegistry.RENDERERS.get(TileEntityBarrel.class);
        renderer.func_180535_a(h.clientBarrel(), 10, 20, 30, 0.0F, -1);

        assertEquals("[2 x 64 + 5]", drawn.toString());
        assertEquals(1, frames.size());
        assertEquals(10.5, frames.get(0)[0], 0.0);
        // The north frame is drawn at the block's x centre (10 + 0.5) and 0.53125 north of its z
        // centre (30 + 0.5).
        assertEquals(30.5 - 0.53125, frames.get(0)[1], 0.0);
        assertEquals(1, frames.get(0)[2], 0.0);
        assertEquals(1, maps.size());
        assertEquals(0, PacketMap.updatesRequired.size());
    }

    @Test
    public void overlayCountsStacksAndTheRest() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.stick.func_77625_d(1);
        // Cobble shows whole stacks as "n x 64" and a remainder as "+ r", so 70 gives "64 + 6" and
        // a single stack of 64 has no multiplier; sticks, capped at one per stack above, stay a
        // plain "7".
        Object[][] cases = { { h.cobble, 5, "5" }, { h.cobble, 64, "64" }, { h.cobble, 128, "2 x 64" }, { h.cobble, 70, "64 + 6" }, { h.stick, 7, "7" } };
        for (Object[] c : cases)
        {
            h.clientBarrel().setItem(new ItemStack((Item) c[0], (Integer) c[1], 0));
            assertEquals(c[2], h.clientBarrel().getOverlay());
        }
        h.clientBarrel().setItem(null);
        assertNull(h.clientBarrel().getOverlay());
    }
}
