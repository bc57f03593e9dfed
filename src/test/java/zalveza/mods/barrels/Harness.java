package zalveza.mods.barrels;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Loads the mod on the client side as Forge does, with an integrated server: a server and a client world,
 * the player in both, and a barrel spot two blocks south of the player, who looks south
 */
public class Harness
{
    public final File configDir;
    public final Item cobble = register(new Item(), "cobblestone");
    public final Item stick = register(new Item(), "stick");
    public final List<String> sounds = new ArrayList<String>();
    /**
     * Records the name of every sound played in the server world, in order, so tests can check
     * which sounds played.
     */
    public final World server = new World(0, false)
    {
        @Override
        public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch)
        {
            sounds.add(sound.toString());
        }
    };
    public final World client = new World(0, true);
    public final EntityPlayerMP player = new EntityPlayerMP(this.server);
    public final EntityPlayer clientPlayer = new EntityPlayer(this.client);
    /**
     * South is +z, so this block is two blocks from the player's block at z 0, on the side the
     * player faces.
     */
    public final BlockPos pos = new BlockPos(0, 64, 2);
    public final BlockBarrel block;

    /**
     * @param config Lines of the configuration file, or none for the defaults
     */
    public Harness(String... config) throws Exception
    {
        // Packets that an earlier harness left go to its own worlds
        FMLEventChannel.processPackets();
        // Each harness gets a new directory, so a config written for one test never reaches
        // another.
        this.configDir = Files.createTempDirectory("barrels").toFile();
        if (config.length > 0)
        {
            // With no lines, no file is written and the mod uses its defaults.
            Files.write(new File(this.configDir, "barrels.cfg").toPath(), String.join("\n", config).getBytes(StandardCharsets.UTF_8));
        }
        // The block and the packet handler used below come from the mod only after this load.
        Loader.loadMod(Barrels.class, Side.CLIENT, this.configDir);
        this.block = Barrels.getActiveBlock();
        // Packets the client sends to the server are handled as coming from this player.
        FMLEventChannel.localConnection = new NetHandlerPlayServer(this.player);
        // The Minecraft object is one shared instance, so each new harness takes over its client
        // player and world.
        Minecraft.func_71410_x().field_71439_g = this.clientPlayer;
        Minecraft.func_71410_x().field_71441_e = this.client;
        for (EntityPlayer p : new EntityPlayer[] { this.player, this.clientPlayer })
        {
            // Both players stand at the centre of block 0, 64, 0. The yaw stays 0, which faces
            // south.
            p.func_70107_b(0.5, 64, 0.5);
            // Spawns each player in its own world.
            p.field_70170_p.func_72838_d(p);
        }
    }

    private static Item register(Item item, String name)
    {
        return GameRegistry.register(item.func_77655_b(name).setRegistryName(new ResourceLocation("test", name)));
    }

    public IBlockState state(int tier)
    {
        return this.block.func_176203_a(tier);
    }

    /** Places a barrel of the tier as the player does, on the server, then on the client */
    public TileEntityBarrel place(int tier) throws Exception
    {
        // The client gets only the block state here. Its barrel's contents must arrive through the
        // packets handled in step.
        this.server.func_175656_a(this.pos, state(tier));
        // Runs the placement hook with the tier's barrel stack, as a player placing it would.
        this.block.func_180633_a(this.server, this.pos, state(tier), this.player, Barrels.getBarrels()[tier].getStack());
        this.client.func_175656_a(this.pos, state(tier));
        step();
        return barrel();
    }

    /** A tick of both worlds, then the packets between them */
    public void step() throws Exception
    {
        // The server ticks first, so whatever it sends during this tick reaches the client through
        // processPackets in the same step.
        this.server.func_72939_s();
        this.client.func_72939_s();
        FMLEventChannel.processPackets();
    }

    public TileEntityBarrel barrel()
    {
        return (TileEntityBarrel) this.server.func_175625_s(this.pos);
    }

    public TileEntityBarrel clientBarrel()
    {
        return (TileEntityBarrel) this.client.func_175625_s(this.pos);
    }

    public ItemStack[] inventory()
    {
        return this.player.field_71071_by.field_70462_a;
    }

    public ItemStack hold(ItemStack stack)
    {
        // Puts the stack in the selected slot (slot 0 unless that was changed) and returns it.
        return inventory()[this.player.field_71071_by.field_70461_c] = stack;
    }

    public void rightClick()
    {
        // Clicks the middle of the north face, which is the side facing the player.
        this.block.func_180639_a(this.server, this.pos, this.server.func_180495_p(this.pos), this.player, EnumHand.MAIN_HAND,
            inventory()[this.player.field_71071_by.field_70461_c], EnumFacing.NORTH, 0.5F, 0.5F, 0.0F);
    }

    public void leftClick()
    {
        this.block.func_180649_a(this.server, this.pos, this.player);
    }

    /** Hangs a vanilla item frame on a side of the barrel, as Minecraft places it */
    public void hangFrame(EnumFacing side)
    {
        // The frame sits in the block beside the barrel on that side and faces that way.
        this.server.func_72838_d(new EntityItemFrame(this.server, this.pos.func_177971_a(side.func_176730_m()), side));
    }

    /** The number of items of that kind in the entities dropped in the server world */
    public int dropped(Item item)
    {
        int count = 0;
        for (Entity entity : this.server.field_72996_f)
        {
            if (entity instanceof EntityItem && ((EntityItem) entity).func_92059_d().func_77973_b() == item)
            {
                count += ((EntityItem) entity).func_92059_d().field_77994_a;
            }
        }
        return count;
    }

    /** The number of items of that kind in the player's inventory */
    public int carried(Item item)
    {
        int count = 0;
        for (ItemStack stack : inventory())
        {
            // Empty slots are null and add nothing.
            count += stack != null && stack.func_77973_b() == item ? stack.field_77994_a : 0;
        }
        return count;
    }
}
