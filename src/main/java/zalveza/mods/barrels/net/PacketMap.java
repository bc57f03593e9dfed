/*
 * Carries one map's id and its NBT tag between sides. The sending side builds it from a MapData,
 * either looked up under "map_" plus the id or passed in, and has the map fill a new tag.
 * writePacket sends the id and then the tag, and readPacket restores them, leaving map null.
 * applyChanges finds or creates the map under that key in the barrel's world, hands it the tag,
 * and adds it to the shared updatesRequired list under that list's lock.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import java.util.LinkedList;
import java.util.List;

import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

public class PacketMap extends PacketBarrel {

    private MapData map;
    private NBTTagCompound tag;
    private int mapID;

    public PacketMap() {
    }

    /**
     * Shared by every instance; it is filled inside synchronized (updatesRequired), so other code
     * touching it should hold the same lock.
     */
    public static List<MapData> updatesRequired = new LinkedList<MapData>();

    public PacketMap(World world, int mapID) {
        // The map for this id must already exist in the world, because a null result makes the
        // following call fail with a NullPointerException.
        this.map = (MapData) world.func_72943_a(MapData.class, "map_" + mapID);
        this.mapID = mapID;
        NBTTagCompound tag = new NBTTagCompound();
        this.map.func_76187_b(tag);
        this.tag = tag;
    }

    public PacketMap(MapData map, int mapID) {
        this.map = map;
        this.mapID = mapID;
        NBTTagCompound tag = new NBTTagCompound();
        this.map.func_76187_b(tag);
        this.tag = tag;
    }

    @Override
    public void readPacket(ByteBuf in) {
        this.mapID = in.readInt();
        this.tag = PacketHelper.readNBT(in);
    }

    @Override
    public void writePacket(ByteBuf out) {
        out.writeInt(this.mapID);
        PacketHelper.writeNBT(out, tag);
    }

    @Override
    public void applyChanges(TileEntityBarrel tile, EntityPlayer player) {
        // Only instances filled by readPacket reach this branch, since only the constructors set
        // map; a locally built instance is queued without applying its tag.
        if (map == null) {
            String mapID = "map_" + this.mapID;
            map = (MapData) tile.func_145831_w().func_72943_a(MapData.class, mapID);
            // With no map stored under the key, a new one is registered under that same key (id 3
            // gives "map_3") so later lookups find it.
            if (map == null) {
                map = new MapData(mapID);
                tile.func_145831_w().func_72823_a(mapID, map);
            }
            map.func_76184_a(tag);
        }
        synchronized (updatesRequired) {
            updatesRequired.add(map);
        }
    }

}
