/*
 * Sets the barrels mod up in Forge's two loading phases and keeps its settings in static fields
 * that the rest of the mod reads through the getters. preInit must run first: it reads the config,
 * registers the block, its item and tile entity, builds one BarrelType per BlockBarrel.Type, then
 * lets the proxy register renderers. init then turns each recipe code into a recipe and creates
 * the packet handler; before these run, the getters give null or false.
 */
package zalveza.mods.barrels;

import zalveza.mods.barrels.lib.BarrelType;
import zalveza.mods.barrels.lib.InventoryType;
import zalveza.mods.barrels.net.PacketHandler;

import net.minecraft.item.ItemMultiTexture;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapedOreRecipe;

/**
 * The mod: reads the configuration, registers the barrel block, its item, tile entity and recipes
 */
@Mod(modid = Barrels.MODID, name = "Barrels", version = "1.9-1.0")
public class Barrels
{
    public static final String MODID = "barrels";

    /** The sides of a barrel in the order that TileEntityBarrel's rotation matrix indexes them */
    private static final String[] SIDES = { "top", "bottom", "back", "front", "right", "left" };

    /**
     * Forge fills this with an instance of the class named for the running side before the
     * handlers run, so on a dedicated server registerRenderers does nothing.
     */
    @SidedProxy(clientSide = "zalveza.mods.barrels.client.ClientProxy", serverSide = "zalveza.mods.barrels.CommonProxy")
    public static CommonProxy proxy;

    private static BlockBarrel activeBlock;
    private static PacketHandler packetHandler;
    private static BarrelType[] barrels;
    private static boolean soundFX;
    private static boolean leaveOneItem;
    private static boolean connectWithItemFrames;
    private static boolean useOreDictionary;
    private static String[] oreDictionaryWhitelist;
    private static InventoryType[] interaction;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        soundFX = config.get("general", "soundFX", true, "Play sounds when a barrel is used").getBoolean();
        leaveOneItem = config.get("general", "leaveOneItem", false, "Keep one item in a barrel when taking items out").getBoolean();
        connectWithItemFrames = config.get("general", "connectWithItemFrames", true, "Take item frames on a barrel's sides into it").getBoolean();
        useOreDictionary = config.get("general", "useOreDictionary", false, "Count equivalent items of the ore dictionary as the same").getBoolean();
        oreDictionaryWhitelist = config.get("general", "oreDictionaryWhitelist", new String[] { "ore", "ingot", "dust", "gem" },
        		"Ore names that start with one of these are matched").getStringList();
        interaction = new InventoryType[SIDES.length];
        for (int i = 0; i < SIDES.length; i++)
        {
        	// Entries are indexed in SIDES order; valueOf needs the exact constant name, case
        	// included, so a configured value such as "in" throws IllegalArgumentException and
        	// stops loading.
        	interaction[i] = InventoryType.valueOf(config.get("interaction", SIDES[i], InventoryType.INOUT.name(), "IN, OUT, INOUT or UNUSED").getString());
        }

        activeBlock = new BlockBarrel("barrel");
        activeBlock.setRegistryName(new ResourceLocation(MODID, activeBlock.getName()));
        activeBlock.func_149663_c(activeBlock.getName());
        GameRegistry.register(activeBlock);
        String[] names = new String[BlockBarrel.Type.values().length];
        for (BlockBarrel.Type type : BlockBarrel.Type.values())
        {
        	// Names are filled by metadata, so each type's metadata must lie between 0 and the
        	// number of types minus one, with no two alike, or a slot stays null or the index
        	// overflows.
        	names[type.getMetadata()] = type.func_176610_l();
        }
        // The item takes the block's registry name, so block and item share one id, and names
        // gives each metadata its own name.
        GameRegistry.register(new ItemMultiTexture(activeBlock, activeBlock, names).setRegistryName(activeBlock.getRegistryName()));
        GameRegistry.registerTileEntity(TileEntityBarrel.class, "barrel");

        // Defaults are indexed by metadata, e.g. metadata 1 defaults to 64 stacks and rows "iwi/w
        // w/iwi"; both arrays have three entries, so a fourth type would overflow them.
        int[] capacities = { 32, 64, 128 };
        String[] recipes = { "wsw/w w/www", "iwi/w w/iwi", "dwd/w w/dwd" };
        barrels = new BarrelType[names.length];
        for (BlockBarrel.Type type : BlockBarrel.Type.values())
        {
        	int meta = type.getMetadata();
        	barrels[meta] = new BarrelType(activeBlock, meta, config.get(names[meta], "capacity", capacities[meta], "Stacks that the barrel holds").getInt(),
        			config.get(names[meta], "recipe", recipes[meta], "Rows split on /: w plankWood, s slabWood, i ingotIron, d gemDiamond").getString());
        }
        // Saving writes back every entry that get created with its default, so a new config file
        // lists every option.
        config.save();
        // Runs last because ClientProxy looks up the item registered for activeBlock above.
        proxy.registerRenderers();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        for (BarrelType barrel : barrels)
        {
        	// The code splits into rows, "wsw/w w/www" giving "wsw", "w w" and "www"; a space is
        	// an empty slot and each letter maps to the ore dictionary name that follows it.
        	IRecipe recipe = new ShapedOreRecipe(barrel.getStack(), barrel.getRecipeCode().split("/"),
        			'w', "plankWood", 's', "slabWood", 'i', "ingotIron", 'd', "gemDiamond");
        	GameRegistry.addRecipe(recipe);
        	barrel.setRecipe(recipe);
        }
        // Only created here, so getPacketHandler returns null until init has run.
        packetHandler = new PacketHandler();
    }

    public static BlockBarrel getActiveBlock()
    {
    	return activeBlock;
    }

    public static PacketHandler getPacketHandler()
    {
    	return packetHandler;
    }

    public static BarrelType[] getBarrels()
    {
    	// Hands out the array itself, as the whitelist and interaction getters do, so a caller
    	// that writes into it changes the mod's settings.
    	return barrels;
    }

    public static boolean shouldPlaySoundFX()
    {
    	return soundFX;
    }

    public static boolean leaveOneItem()
    {
    	return leaveOneItem;
    }

    public static boolean connectWithItemFrames()
    {
    	return connectWithItemFrames;
    }

    public static boolean useOreDictionary()
    {
    	return useOreDictionary;
    }

    public static String[] getOreDictionaryWhitelist()
    {
    	return oreDictionaryWhitelist;
    }

    public static InventoryType[] getInteraction()
    {
    	return interaction;
    }
}
