/*
 * Checks what loading the mod sets up: the default barrels.cfg, the registered block, item, tile
 * entity and recipes, the creative tab, the renderer and the models. It also checks that config
 * lines given to Harness are read back into the mod's settings. The last test reads the language
 * file, the blockstate JSON and each tier's texture from the classpath.
 */
package zalveza.mods.barrels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;

import org.junit.Test;

import zalveza.mods.barrels.client.TileEntityBarrelRenderer;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMultiTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class BarrelsTest
{
    @Test
    public void loadRegistersTheBarrelAndWritesTheDefaults() throws Exception
    {
        Harness h = new Harness();
        // The loaded mod has written barrels.cfg into the Harness config directory, and it must
        // hold each default, such as soundFX true, front INOUT and a capacity of 128.
        String config = new String(Files.readAllBytes(new File(h.configDir, "barrels.cfg").toPath()), StandardCharsets.UTF_8);
        assertTrue(config.contains("B:soundFX=true") && config.contains("B:leaveOneItem=false") && config.contains("S:front=INOUT"));
        assertTrue(config.contains("I:capacity=128") && config.contains("S:recipe=iwi/w w/iwi"));

        // Block and item share the name barrels:barrel, and the item is an ItemMultiTexture, one
        // item whose metadata values are the tiers.
        ResourceLocation name = new ResourceLocation("barrels", "barrel");
        assertSame(h.block, GameRegistry.BLOCKS.get(name));
        assertSame(Item.func_150898_a(h.block), GameRegistry.ITEMS.get(name));
        assertTrue(Item.func_150898_a(h.block) instanceof ItemMultiTexture);
        assertSame(TileEntityBarrel.class, GameRegistry.TILE_ENTITIES.get("barrel"));
        assertTrue(Barrels.getPacketHandler() != null);

        List<Integer> outputs = new ArrayList<Integer>();
        // Collects the metadata of each recipe that outputs the barrel item; there must be exactly
        // one per tier, 0 to 2, in that order.
        for (IRecipe recipe : GameRegistry.RECIPES)
        {
            if (Item.func_150898_a(h.block) == recipe.func_77571_b().func_77973_b())
            {
                outputs.add(recipe.func_77571_b().func_77960_j());
            }
        }
        assertEquals("[0, 1, 2]", outputs.toString());
        // In the tier-1 shaped ore recipe the inputs are ore lists: index 0 plankWood, index 1
        // slabWood, and index 4, the centre of the 3x3 grid, empty.
        Object[] wooden = ((ShapedOreRecipe) Barrels.getBarrels()[0].getRecipe()).getInput();
        assertSame(OreDictionary.getOres("plankWood"), wooden[0]);
        assertSame(OreDictionary.getOres("slabWood"), wooden[1]);
        assertEquals(null, wooden[4]);

        assertSame(CreativeTabs.field_78031_c, h.block.func_149708_J());
        List<ItemStack> tab = new ArrayList<ItemStack>();
        // The creative tab lists one stack per tier, the third with metadata 2.
        h.block.func_149666_a(Item.func_150898_a(h.block), CreativeTabs.field_78031_c, tab);
        assertEquals(3, tab.size());
        assertEquals(2, tab.get(2).func_77960_j());

        assertTrue(ClientRegistry.RENDERERS.get(TileEntityBarrel.class) instanceof TileEntityBarrelRenderer);
        // Metadata 2 of the barrel item maps to the t3barrel variant of the blockstate.
        assertEquals("barrels:barrel#variant=t3barrel", ModelLoader.MODELS.get("barrels:barrel@2").toString());
    }

    @Test
    public void configurationIsReadBack() throws Exception
    {
        // The config lines override three values; whatever they leave out keeps its default.
        new Harness("general {", "    B:soundFX=false", "}", "interaction {", "    S:left=UNUSED", "}", "t1barrel {", "    I:capacity=16", "}");
        assertFalse(Barrels.shouldPlaySoundFX());
        // Only tier 1 takes the capacity of 16; tier 2 keeps 64.
        assertEquals(16, Barrels.getBarrels()[0].getStorageCapacity());
        assertEquals(64, Barrels.getBarrels()[1].getStorageCapacity());
        // Only the left side, the last of the six interaction entries, became UNUSED.
        assertEquals("[INOUT, INOUT, INOUT, INOUT, INOUT, UNUSED]", Arrays.toString(Barrels.getInteraction()));
    }

    @Test
    public void eachTierHasANameAndAModelVariant() throws Exception
    {
        Harness h = new Harness();
        Properties lang = new Properties();
        String blockstate;
        try (InputStream in = getClass().getResourceAsStream("/assets/barrels/lang/en_US.lang");
            InputStream json = getClass().getResourceAsStream("/assets/barrels/blockstates/barrel.json"))
        {
            lang.load(in);
            // The \A delimiter makes Scanner return the whole JSON text as one token.
            blockstate = new Scanner(json, "UTF-8").useDelimiter("\\A").next();
        }
        for (BlockBarrel.Type type : BlockBarrel.Type.values())
        {
            ItemStack stack = Barrels.getBarrels()[type.getMetadata()].getStack();
            // Each tier's item needs a translation key, a blockstate variant named after its type,
            // and a texture of the same name.
            assertTrue(lang.containsKey(stack.func_77973_b().func_77667_c(stack) + ".name"));
            assertTrue(blockstate.contains("\"" + type.func_176610_l() + "\""));
            assertTrue(getClass().getResource("/assets/barrels/textures/blocks/" + type.func_176610_l() + ".png") != null);
        }
    }
}
