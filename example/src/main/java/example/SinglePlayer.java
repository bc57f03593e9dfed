// The host's part, in one short example: neither Forge nor Minecraft is here, so this drives the
// stand-ins in stubs/ as single player does. Forge loads the barrels mod on the client side; an
// integrated server and the client each have a world of dimension 0 and the player; the player places
// a tier-1 barrel, right-clicks it holding 100 apples, then left-clicks it. Between actions the worlds
// tick and the packets are delivered.
package example;

import java.io.File;

import zalveza.mods.barrels.Barrels;
import zalveza.mods.barrels.BlockBarrel;
import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class SinglePlayer
{
    public static void main(String[] args) throws Exception
    {
        Loader.loadMod(Barrels.class, Side.CLIENT, new File(args.length > 0 ? args[0] : "run/config"));
        Item apple = new Item().func_77655_b("apple");
        GameRegistry.register(apple.setRegistryName(new ResourceLocation("example", "apple")));

        World server = new World(0, false);
        World client = new World(0, true);
        EntityPlayerMP serverPlayer = new EntityPlayerMP(server);
        EntityPlayer player = new EntityPlayer(client);
        FMLEventChannel.localConnection = new NetHandlerPlayServer(serverPlayer);
        Minecraft.func_71410_x().field_71439_g = player;
        Minecraft.func_71410_x().field_71441_e = client;
        for (EntityPlayer p : new EntityPlayer[] { serverPlayer, player })
        {
            p.func_70107_b(0.5, 64, 0.5);
            p.field_70177_z = 0.0F;
            p.field_70170_p.func_72838_d(p);
        }

        // The player places a tier-1 barrel two blocks south, looking at it
        BlockPos pos = new BlockPos(0, 64, 2);
        BlockBarrel block = Barrels.getActiveBlock();
        ItemStack barrelItem = Barrels.getBarrels()[0].getStack();
        IBlockState state = block.func_176203_a(barrelItem.func_77973_b().func_77647_b(barrelItem.func_77960_j()));
        server.func_175656_a(pos, state);
        block.func_180633_a(server, pos, state, serverPlayer, barrelItem);
        client.func_175656_a(pos, state);
        step(server, client);

        serverPlayer.field_71071_by.field_70462_a[0] = new ItemStack(apple, 100, 0);
        block.func_180639_a(server, pos, state, serverPlayer, EnumHand.MAIN_HAND, serverPlayer.field_71071_by.field_70462_a[0], EnumFacing.NORTH, 0.5F, 0.5F, 0.0F);
        step(server, client);
        block.func_180649_a(server, pos, serverPlayer);
        step(server, client);

        TileEntityBarrel serverBarrel = (TileEntityBarrel) server.func_175625_s(pos);
        TileEntityBarrel clientBarrel = (TileEntityBarrel) client.func_175625_s(pos);
        System.out.println("server barrel: " + serverBarrel.getItem() + ", facing " + serverBarrel.getFacing());
        System.out.println("client barrel: " + clientBarrel.getItem() + ", overlay \"" + clientBarrel.getOverlay() + "\"");
        for (int slot = 0; slot < player.field_71071_by.field_70462_a.length; slot++)
        {
            if (player.field_71071_by.field_70462_a[slot] != null)
            {
                System.out.println("player slot " + slot + ": " + player.field_71071_by.field_70462_a[slot]);
            }
        }
    }

    private static void step(World server, World client) throws ReflectiveOperationException
    {
        server.func_72939_s();
        client.func_72939_s();
        FMLEventChannel.processPackets();
    }
}
