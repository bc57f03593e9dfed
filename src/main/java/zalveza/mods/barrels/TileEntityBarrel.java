/*
 * Stores one item type in bulk for a barrel block and exposes it to automation as a small sided
 * inventory. The stored stack holds the full count, which can exceed one stack's limit. The slot
 * methods hand out cached slot stacks that callers may change in place, and flush or getItem folds
 * those size changes back into the total. Changes set a pending update kind that the tick method
 * sends to clients, together with absorbed item frames and any player inventory slots queued for
 * resync. The tick also counts down click timers and looks for new item frames on the server.
 */
package zalveza.mods.barrels;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import zalveza.mods.barrels.lib.EntityItemFrame;
import zalveza.mods.barrels.lib.InventoryType;
import zalveza.mods.barrels.lib.Slot;
import zalveza.mods.barrels.net.PacketCoordinate;
import zalveza.mods.barrels.net.PacketCount;
import zalveza.mods.barrels.net.PacketEmpty;
import zalveza.mods.barrels.net.PacketFrame;
import zalveza.mods.barrels.net.PacketItem;
import zalveza.mods.barrels.net.PacketPlayerInventory;
import zalveza.mods.barrels.net.PacketQueue;
import zalveza.mods.barrels.net.PacketRequestBarrel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;

public class TileEntityBarrel extends TileEntity implements ISidedInventory,
		ITickable {
	/**
	 * Click release countdown: -1 means released; resetLastClicked sets it to 1, so a click is
	 * released two ticks later.
	 */
	private int	lastClickedExpected	= -1;

	/**
	 * Remembers the size a slot stack had when it was handed out, so later in-place edits by a
	 * caller show up as a size difference.
	 */
	private class Stack {
		private int			initialSize;
		private ItemStack	item;

		public Stack(ItemStack item) {
			this.initialSize = item.field_77994_a;
			this.item = item;
		}

		public int getInitialSize() {
			return this.initialSize;
		}

		public ItemStack getItem() {
			return this.item;
		}

		public boolean hasChanged() {
			return this.item.field_77994_a != this.initialSize;
		}

		public void setItem(ItemStack item) {
			this.item = item;
			this.initialSize = item.field_77994_a;
		}

		/**
		 * Resets the baseline and the live size together, so hasChanged is false afterwards.
		 */
		public void setSize(int size) {
			this.initialSize = size;
			this.item.field_77994_a = size;
		}
	}

	private enum UpdateType {
		ITEM,
		COUNT
	}

	/**
	 * The stored stack; its size is the barrel's total count, for example 4000 for sixty-two full
	 * stacks plus thirty-two.
	 */
	private ItemStack								item;

	/**
	 * Count text built by localUpdate on the client, such as "3 x 64 + 8".
	 */
	@SideOnly(Side.CLIENT)
	private String								overlay;

	private int									doubleClickTimer;

	private int									selectedSlot;

	private int									mode;

	private int									lastClicked;

	/**
	 * One handle per exposed slot: slot 0 is the output, slots 1 and up are inputs; the length is
	 * 2 unless resizeCache widens it for whitelisted ore names.
	 */
	private Stack[]								stackCache				= new Stack[2];

	/**
	 * Absorbed item frames, indexed by the horizontal index of the side opposite each frame's
	 * facing.
	 */
	private final EntityItemFrame[]				frames					= new EntityItemFrame[4];

	/**
	 * Pending sync for the next tick: null means none, and ITEM outranks COUNT.
	 */
	private UpdateType								update					= null;

	/**
	 * Set whenever a slot stack is handed out or written, since the caller may still change its
	 * size; cleared once the cache is folded back or dropped.
	 */
	private boolean								requiresCheck			= false;

	/**
	 * Player inventory slots to resend to each player with the next update; cleared after that
	 * update is sent.
	 */
	private HashMap<EntityPlayer, int[]>	changedSlots			= null;

	private EnumFacing facing = EnumFacing.NORTH;

	public EntityItemFrame[] getFrames() {
		return this.frames;
	}

	public EnumFacing getFacing() {
		return this.facing;
	}

	public void setFacing(EnumFacing facing) {
		this.facing = facing;
	}

	public int getLastClicked() {
		return this.lastClicked;
	}

	public boolean isClickReleased() {
		return lastClickedExpected == -1;
	}

	public void resetLastClicked() {
		lastClickedExpected = 1;
	}

	public void setLastClicked(int lastClicked) {
		this.lastClicked = lastClicked;
		resetLastClicked();
	}

	public int[] getChangedSlots(EntityPlayer player) {
		if (this.changedSlots != null) return this.changedSlots.get(player);
		return null;
	}

	public void clearChangedSlots() {
		this.changedSlots = null;
	}

	/**
	 * Unboxes the slots and merges them like the int[] overload; a null or empty array adds
	 * nothing.
	 */
	public void addChangedSlots(EntityPlayer player, Integer[] slots) {
		if (slots == null || slots.length == 0) return;
		int[] ar = new int[slots.length];
		for (int i = 0; i < slots.length; i++) {
			ar[i] = slots[i];
		}
		addChangedSlots(player, ar);
	}

	/**
	 * Appends only the new slots that player did not already have, keeping the old order: existing
	 * {3, 5} plus {5, 7} gives {3, 5, 7}.
	 */
	public void addChangedSlots(EntityPlayer player, int[] slots) {
		if (slots == null || slots.length == 0) return;
		if (this.changedSlots == null) {
			this.changedSlots = new HashMap<EntityPlayer, int[]>();
			this.changedSlots.put(player, slots);
		} else {
			if (this.changedSlots.containsKey(player)){
				int[] lastSlots = this.changedSlots.remove(player);
				int[] newSlots = new int[lastSlots.length + slots.length];
				int newSlotsIndex = 0;
				for (int x = 0; x < lastSlots.length; x++){
					newSlots[newSlotsIndex++] = lastSlots[x];
				}
				for (int y = 0; y < slots.length; y++){
					boolean found = false;
					for (int x = 0; x < lastSlots.length; x++){
						if (lastSlots[x] == slots[y]){
							found = true;
							break;
						}
					}
					if (!found){
						newSlots[newSlotsIndex++] = slots[y];
					}
				}
				// Trims the spare room left by skipped duplicates.
				int[] finalList = new int[newSlotsIndex];
				System.arraycopy(newSlots, 0, finalList, 0, newSlotsIndex);
				this.changedSlots.put(player, finalList);
			} else {
				this.changedSlots.put(player, slots);
			}

		}
	}

	public void setClick(int selectedSlot, int mode, int time) {
		this.selectedSlot = selectedSlot;
		this.mode = mode;
		this.doubleClickTimer = time;
	}

	public int getSelectedSlot() {
		return this.selectedSlot;
	}

	public int getMode() {
		return this.mode;
	}

	public void resetTimer() {
		this.doubleClickTimer = 0;
	}

	public ItemStack getRawItem() {
		return this.item;
	}

	public void setRawItem(ItemStack item) {
		this.item = item;
		if (this.field_145850_b != null && this.field_145850_b.field_72995_K) localUpdate();
	}

	/**
	 * Returns a copy of the stored stack with cached slot edits added in; with 100 stored and slot
	 * 0 handed out at 63 but now 60, it returns 97.
	 */
	public ItemStack getItem() {
		ItemStack item = getRawItem() == null ? null : getRawItem().func_77946_l();
		if (this.requiresCheck) for (int slot = 0; slot < this.stackCache.length; slot++)
			if (this.stackCache[slot] != null && this.stackCache[slot].hasChanged()) {
				if (item == null) item = this.stackCache[slot].getItem();
				item.field_77994_a += this.stackCache[slot].getItem().field_77994_a - this.stackCache[slot].getInitialSize();
			}
		return item;
	}

	/**
	 * Replaces the stored stack outright. Any cached slot edits are discarded, not folded in, so
	 * call flush first if they must count.
	 */
	public void setItem(ItemStack item) {
		for (int slot = 0; slot < this.stackCache.length; slot++)
			this.stackCache[slot] = null;
		ItemStack oldItem = getRawItem();
		setRawItem(item);
		// Same item means only the count may differ, so a COUNT sync is enough; a different item
		// or an emptied barrel needs ITEM.
		if (isSame(item, oldItem)) {
			if (item != null) requiresUpdate(UpdateType.COUNT);
		} else requiresUpdate(UpdateType.ITEM);
		this.requiresCheck = false;
	}

	@Override
	public void func_145829_t() {
		super.func_145829_t();
		// On the client, asks the server for this barrel's contents once the tile entity becomes
		// valid.
		if (this.field_145850_b.field_72995_K) Barrels.getPacketHandler().sendPacketToServer(new PacketQueue(new PacketCoordinate(func_174877_v()), new PacketRequestBarrel()));
	}

	/**
	 * Capacity in items: storage capacity of the barrel type at this block's metadata times the
	 * item's maximum stack size, such as 64 times 64 giving 4096. It needs a stored item.
	 */
	public int getInventorySize() {
		return getStackLimit() * getRawItem().func_77976_d();
	}

	public int getStackLimit() {
		return Barrels.getBarrels()[this.func_145832_p()].getStorageCapacity();
	}

	public int func_70302_i_() {
		return this.stackCache.length;
	}

	/**
	 * Order matters: pending slot edits are flushed before frames are checked and before the sync
	 * is sent, so clients get the folded total.
	 */
	@Override
	public void func_73660_a() {
		if (isTimerActive()) this.doubleClickTimer--;
		// With lastClicked 5 after setLastClicked, the first tick gives 4 and the second gives 3,
		// then forces 0 as the countdown reaches -1.
		if (this.lastClickedExpected >= 0) {
			this.lastClickedExpected--;
			if (this.lastClicked > 0) this.lastClicked--;
			if (this.lastClickedExpected == -1) this.lastClicked = 0;
		}
		if (this.requiresCheck) flush();
		if (!this.field_145850_b.field_72995_K && Barrels.connectWithItemFrames()) detectFrames();
		if (this.update != null) update(false);
	}

	/**
	 * Scans the 3x3 columns around the barrel at its own height for vanilla item frames that hang
	 * on a horizontal neighbour and face away from the barrel, and absorbs each one.
	 */
	private void detectFrames() {
		BlockPos pos = func_174877_v();
		List<net.minecraft.entity.item.EntityItemFrame> list = this.field_145850_b.func_72872_a(net.minecraft.entity.item.EntityItemFrame.class, new AxisAlignedBB(pos.func_177958_n() - 1, pos.func_177956_o(), pos.func_177952_p() - 1,pos.func_177958_n() + 2, pos.func_177956_o() + 1, pos.func_177952_p() + 2));
		if (list != null) for (EnumFacing f : EnumFacing.field_176754_o) {
			int x = func_174877_v().func_177958_n() + f.func_176730_m().func_177958_n();
			int y = func_174877_v().func_177956_o();
			int z = func_174877_v().func_177952_p() + f.func_176730_m().func_177952_p();
			int index = f.func_176734_d().func_176736_b();
			for (int i = 0; i < list.size(); ++i) {
				net.minecraft.entity.item.EntityItemFrame frame = list.get(i);
				if (Math.floor(frame.field_70165_t) == x && Math.floor(frame.field_70161_v) == z && frame.func_174811_aO() == f) {
					// A second frame on an occupied side removes the stored frame and drops an
					// item stack of two at that spot instead.
					if (this.frames[index] != null) {
						BlockBarrel.spawnItem(this.field_145850_b, x + 0.5F, y + 0.5F, z + 0.5F, new ItemStack(Items.field_151160_bD, 2, 0));
						this.frames[index] = null;
					} 
					else {
						// The absorbed frame shows a single item of the stored type, or nothing
						// when the barrel is empty.
						this.frames[index] = new EntityItemFrame(frame);
						ItemStack item = null;
						if (getRawItem() != null) {
							item = getRawItem().func_77946_l();
							item.field_77994_a = 1;
						}
						this.frames[index].func_82334_a(item);
					}
					// The vanilla frame entity is removed in both cases, then clients get either
					// the pending update with frames or a frame-only packet.
					frame.func_70106_y();
					if (this.update != null) update(true);
					else Barrels.getPacketHandler().sendPacket(pos, this.func_145831_w(), new PacketQueue(new PacketCoordinate(pos), new PacketFrame(getFrames())));
				}
			}
		}
	}

	/**
	 * Folds every changed slot stack into the stored stack and then drops all handles, so the next
	 * slot read hands out fresh stacks.
	 */
	private void flush() {
		for (int slot = 0; slot < this.stackCache.length; slot++)
			if (this.stackCache[slot] != null) {
				if (this.stackCache[slot].hasChanged()) {
					ItemStack lastItem = getRawItem();
					// With nothing stored, the changed slot stack itself becomes the stored stack.
					if (getRawItem() == null) setRawItem(this.stackCache[slot].getItem());
					// Removing at least everything stored empties the barrel: initial 5, now 0,
					// with 5 stored gives 5 >= 5. Otherwise the difference is added, so initial 9,
					// now 0, with 10 stored leaves 1.
					if (this.stackCache[slot].getInitialSize() - this.stackCache[slot].getItem().field_77994_a >= getRawItem().field_77994_a) setRawItem(null);
					else {
						ItemStack item = getRawItem();
						item.field_77994_a += this.stackCache[slot].getItem().field_77994_a - this.stackCache[slot].getInitialSize();
						setRawItem(item);
					}
					if (this.field_145850_b.field_72995_K) localUpdate();
					if (this.update != UpdateType.ITEM) {
						// A new stored stack reference means the item changed or was cleared, so
						// clients need the whole item, not just a count.
						if (getRawItem() != lastItem) this.update = UpdateType.ITEM;
						else this.update = UpdateType.COUNT;
					}
				}
				this.stackCache[slot] = null;
			}
		this.requiresCheck = false;
	}

	/**
	 * Sizes the cache for the current item: 2 slots normally, or one more than the ore list length
	 * of the last whitelisted ore name the item carries. All existing handles are dropped either
	 * way.
	 */
	private void resizeCache() {
		ItemStack item = getItem();
		int num = 2;
		if (item != null && Barrels.useOreDictionary()) {
			int[] ids = OreDictionary.getOreIDs(item);
			for (int id : ids) {
				String name = OreDictionary.getOreName(id);
				if (isInOreDictionaryWhitelist(name)) {
					List<ItemStack> ores = OreDictionary.getOres(name);
					if (ores != null) num = ores.size() + 1;
				}
			}
		}
		if (this.stackCache == null || this.stackCache.length != num) this.stackCache = new Stack[num];
		else for (int slot = 0; slot < this.stackCache.length; slot++)
			this.stackCache[slot] = null;
	}

	/**
	 * Sends the pending update. resizeCache runs first, dropping every slot handle, so getItem
	 * returns just the stored stack here; the tick flushes before calling this.
	 */
	private void update(boolean sendFrames) {
		resizeCache();
		if (this.field_145850_b.field_72995_K) localUpdate();
		else {
			// No queued player slots: one packet to players near this block, with frames if asked,
			// then the item, an empty marker or the count.
			if (this.changedSlots == null) {
				PacketQueue packet = new PacketQueue(new PacketCoordinate(func_174877_v()));
				if (sendFrames) packet.addPacket(new PacketFrame(this.getFrames()));
				if (this.update == UpdateType.ITEM) if (getItem() == null) packet.addPacket(new PacketEmpty());
				else packet.addPacket(new PacketItem(getItem()));
				else if (this.update == UpdateType.COUNT) packet.addPacket(new PacketCount(getItem().field_77994_a));
				Barrels.getPacketHandler().sendPacket(func_174877_v(), this.func_145831_w(), packet);
			}
			else{
				EntityPlayer[] players = new EntityPlayer[this.changedSlots.size()];
				Iterator<Map.Entry<EntityPlayer, int[]>> iter = this.changedSlots.entrySet().iterator();
				int index = 0;
				
				while (iter.hasNext()){
					Map.Entry<EntityPlayer, int[]> entry = iter.next();
					players[index] = entry.getKey();
					int[] islots = entry.getValue();
					Slot[] slots = new Slot[islots.length];
					for (int i = 0; i < islots.length; i++){
						// Each listed player gets copies of their own inventory slots, plus the
						// same barrel data, in a single packet.
						ItemStack playerSlot = players[index].field_71071_by.field_70462_a[islots[i]];
						slots[i] = new Slot(islots[i], playerSlot == null ? null : playerSlot.func_77946_l());
					}
					PacketQueue packet = new PacketQueue(new PacketCoordinate(func_174877_v()));
					packet.addPacket(new PacketPlayerInventory(slots));
					if (sendFrames) packet.addPacket(new PacketFrame(this.getFrames()));
					if (this.update == UpdateType.ITEM) if (getItem() == null) packet.addPacket(new PacketEmpty());
					else packet.addPacket(new PacketItem(getItem()));
					else if (this.update == UpdateType.COUNT) packet.addPacket(new PacketCount(getItem().field_77994_a));
					Barrels.getPacketHandler().sendPacket(packet, players[index]);
					index++;
				}
				// everyone else, excluding the players already updated above
				if (this.update == UpdateType.ITEM || sendFrames) {
					PacketQueue packet = new PacketQueue(new PacketCoordinate(func_174877_v()));
					if (getItem() == null) packet.addPacket(new PacketEmpty());
					else packet.addPacket(new PacketItem(getItem()));
					// The last argument keeps players already served above from getting a second
					// copy.
					Barrels.getPacketHandler().sendPacket(func_174877_v(), this.func_145831_w(), packet, players);
				}
				else if (this.update == UpdateType.COUNT) Barrels.getPacketHandler().sendPacket(func_174877_v(), this.func_145831_w(), new PacketQueue(new PacketCoordinate(func_174877_v()), new PacketCount(getItem().field_77994_a)), players);
				clearChangedSlots();
			}
		}
		// Notifies the world at this position with this block's type, then clears the pending
		// update.
		this.func_145831_w().func_175666_e(func_174877_v(), this.func_145838_q());
		this.update = null;
	}

	@SideOnly(Side.CLIENT)
	private void localUpdate() {
		// Builds the overlay from the count. With a max stack of 64: 200 gives "3 x 64 + 8", 64
		// gives "64", 10 gives "10"; with a max stack of 1, 5 gives "5".
		if (this.item == null) this.overlay = null;
		else {
			StringBuilder overlay = new StringBuilder();
			int maxSize = this.item.func_77976_d();
			int stackCount = this.item.field_77994_a / maxSize;
			if (maxSize == 1) overlay.append(stackCount);
			else {
				int excess = this.item.field_77994_a % maxSize;
				if (stackCount > 0) {
					if (stackCount > 1) overlay.append(stackCount).append(" x ");
					overlay.append(maxSize);
					if (excess > 0) overlay.append(" + ");
				}
				if (excess > 0) overlay.append(excess);
			}
			this.overlay = overlay.toString();
		}
		// Keeps the absorbed frames showing one item of the current type, or nothing.
		for (int i = 0; i < this.frames.length; i++) {	
			if (this.frames[i] != null){
				ItemStack item = null;
				if (this.item != null) {
					item = getRawItem().func_77946_l();
					item.field_77994_a = 1;
				}
				this.frames[i].func_82334_a(item);
			}
		}
	}

	/**
	 * A pending ITEM is never downgraded to COUNT. On the client the overlay is rebuilt right
	 * away.
	 */
	public void requiresUpdate(UpdateType type) {
		if (this.update != UpdateType.ITEM) this.update = type;
		if (this.field_145850_b != null && this.field_145850_b.field_72995_K) localUpdate();
	}

	@Override
	public void func_145841_b(NBTTagCompound NBT) {
		super.func_145841_b(NBT);
		// Uses getItem so unflushed slot edits are saved too.
		ItemStack item = getItem();
		if (item != null) {
			NBT.func_74768_a("item", Item.func_150891_b(item.func_77973_b()));
			NBT.func_74768_a("size", item.field_77994_a);
			NBT.func_74768_a("metadata", item.func_77952_i());
			if (item.func_77978_p() != null) NBT.func_74782_a("tag", item.func_77978_p());
		}
		// Sets one bit per absorbed frame by its index; the dimension is written only when there
		// are frames, because reading needs a world to build them.
		byte packed = 0;
		for (int i = 0; i < this.frames.length; i++)
			if (this.frames[i] != null) packed |= 1 << i;
		if (packed != 0) {
			NBT.func_74768_a("dim", this.field_145850_b.field_73011_w.getDimension());
			NBT.func_74774_a("frame", packed);
		}
		NBT.func_74774_a("direction", (byte)getFacing().func_176736_b());
	}

	@Override
	public void func_145839_a(NBTTagCompound NBT) {
		super.func_145839_a(NBT);
		// Takes the world from the saved dimension when none is set yet, so frames can be built
		// while reading.
		if (this.field_145850_b == null && NBT.func_74764_b("dim")) this.field_145850_b = DimensionManager.getWorld(NBT.func_74762_e("dim"));
		if (NBT.func_74764_b("item")) {
			int itemID = NBT.func_74762_e("item");
			ItemStack item;
			// An id of -1 or one with no registered item loads as an empty barrel.
			if (itemID == -1 || Item.func_150899_d(itemID) == null) item = null;
			else item = new ItemStack(Item.func_150899_d(itemID), NBT.func_74762_e("size"), NBT.func_74762_e("metadata"));
			if (item != null && NBT.func_74764_b("tag")) item.func_77982_d(NBT.func_74775_l("tag"));
			setItem(item);
		} else setItem(null);
		resizeCache();
		if (NBT.func_74764_b("frame")) {
			byte packed = NBT.func_74771_c("frame");
			// Rebuilds each frame with the index rule used by detectFrames; a bit at index i is
			// rebuilt with the facing whose opposite has horizontal index i.
			for (EnumFacing f : EnumFacing.values())
				if (f.func_176736_b() != -1) {
					int index = f.func_176734_d().func_176736_b();
					if ((packed & 1 << index) != 0) this.frames[index] = new EntityItemFrame(this.field_145850_b, func_174877_v(), f);
				}
		}
		if (NBT.func_74764_b("direction")) setFacing(EnumFacing.func_176731_b(NBT.func_74771_c("direction")));
	}

	public boolean isTimerActive() {
		return this.doubleClickTimer > 0;
	}

	@SideOnly(Side.CLIENT)
	public String getOverlay() {
		return this.overlay;
	}

	/**
	 * Slot 0 gets the total minus whatever the input slot shows, less one if leaveOneItem is on,
	 * so it can be far over a stack. The input slot shows max stack size minus the room left,
	 * floored at 0, where leaveOneItem cancels out: capacity 4096, max 64, total 4090 gives 58, so
	 * 6 more fit; total 4000 gives 0.
	 */
	private int getStackSizeInSlot(int slot) {
		ItemStack item = getItem();
		if (item != null) {
			int off = Barrels.leaveOneItem() ? -1 : 0;
			if (slot == 0) return item.field_77994_a + off - getStackSizeInSlot(1);
			return Math.max(item.field_77994_a + off - (getInventorySize() + off) + item.func_77976_d(), 0);
		}
		return 0;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		if (slot < 0 || slot >= func_70302_i_()) throw new IndexOutOfBoundsException("Max size: " + (func_70302_i_() - 1) + ", slot: " + slot);
		ItemStack item = getItem();
		if (item != null) {
			// When only cached edits are left and nothing is stored, flush first so the stored
			// stack exists for the steps below.
			if (getRawItem() == null) flush();
			int slotSize = getStackSizeInSlot(slot);
			// Returns the same cached instance each time so a caller's in-place edits are tracked.
			// A changed handle is folded into the total and resized to the new slot size.
			if (this.stackCache[slot] != null) {
				if (this.stackCache[slot].hasChanged()) {
					ItemStack item2 = getRawItem();
					item2.field_77994_a += this.stackCache[slot].getItem().field_77994_a - this.stackCache[slot].getInitialSize();
					setRawItem(item2);
					requiresUpdate(UpdateType.COUNT);
					this.stackCache[slot].setSize(slotSize);
				} else if (this.stackCache[slot].getInitialSize() != slotSize) this.stackCache[slot].setSize(slotSize);
				this.requiresCheck = true;
				return this.stackCache[slot].getItem();
			}
			ItemStack use = item;
			// With a widened cache, input slot n is offered as a copy of entry n-1 of the ore
			// list, so other forms of a whitelisted ore can go in.
			if (Barrels.useOreDictionary() && slot > 0 && this.stackCache.length > 2) {
				int[] ids = OreDictionary.getOreIDs(item);
				for (int id : ids) {
					List<ItemStack> ores = OreDictionary.getOres(OreDictionary.getOreName(id));
					if (ores != null && isInOreDictionaryWhitelist(OreDictionary.getOreName(id))) use = ores.get(slot - 1).func_77946_l();
				}
			}
			use.field_77994_a = slotSize;
			this.stackCache[slot] = new Stack(use);
			this.requiresCheck = true;
			return use;
		}
		// Cached edits removed everything while a stored stack still exists: flush to apply that,
		// then read again.
		if (getRawItem() != null) {
			flush();
			return func_70301_a(slot);
		}
		this.stackCache[slot] = null;
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		if (slot < 0 || slot >= func_70302_i_()) throw new IndexOutOfBoundsException();
		ItemStack item = getItem();
		if (item == null) {
			if (stack != null) {
				if (this.stackCache[slot] == null || stack != this.stackCache[slot].getItem()) {
					flush();
					setRawItem(stack.func_77946_l());
					if (this.stackCache[slot] == null) this.stackCache[slot] = new Stack(stack);
					else this.stackCache[slot].setItem(stack);
					requiresUpdate(UpdateType.ITEM);
				}
			} else this.stackCache[slot] = null;
		} else {
			if (getRawItem() == null) flush();
			int fakeStack;
			if (this.stackCache[slot] != null) {
				// If a different stack replaces a cached one, the old instance is reset to its
				// baseline so its own edits are not counted on top.
				if (this.stackCache[slot].getItem() != stack) this.stackCache[slot].getItem().field_77994_a = this.stackCache[slot].getInitialSize();
				fakeStack = this.stackCache[slot].getInitialSize();
			} else fakeStack = getStackSizeInSlot(slot);
			// Example: 100 stored, slot 0 showing 99, and a stack of 90 of the same item written
			// gives 100 + 90 - 99 = 91. A null stack subtracts 99, leaving 1, or empties the
			// barrel when the slot held all of it.
			if (fakeStack - (stack == null ? 0 : stack.field_77994_a) != 0) {
				UpdateType type;
				if (stack == null) {
					if (getRawItem().field_77994_a > fakeStack) {
						ItemStack item2 = getRawItem();
						item2.field_77994_a -= fakeStack;
						setRawItem(item2);
						type = UpdateType.COUNT;
					} else {
						setRawItem(null);
						type = UpdateType.ITEM;
					}
					this.stackCache[slot] = null;
				} else {
					if (isSame(stack, item)) {
						ItemStack item2 = getRawItem();
						item2.field_77994_a += stack.field_77994_a - fakeStack;
						setRawItem(item2);
						type = UpdateType.COUNT;
					} else {
						ItemStack item2 = stack.func_77946_l();
						// A different item replaces the type but keeps the adjusted total.
						item2.field_77994_a = getRawItem().field_77994_a + item2.field_77994_a - fakeStack;
						setRawItem(item2);
						type = UpdateType.ITEM;
					}
					if (this.stackCache[slot] == null) this.stackCache[slot] = new Stack(stack);
					else this.stackCache[slot].setItem(stack);
				}
				requiresUpdate(type);
			}
		}
		if (stack != null) {
			this.requiresCheck = true;
		}
	}

	/**
	 * Adds what fits and returns the remainder, or null when all of it fit. Items that do not
	 * match the stored one come back unchanged. With 4000 stored, capacity 4096 and 200 offered,
	 * 96 go in and 104 come back.
	 */
	public ItemStack addItem(ItemStack item) {
		if (item == null || item.field_77994_a <= 0) return null;
		// When empty, capacity uses the incoming item's maximum stack size.
		int inventorySize = getRawItem() == null ? (getStackLimit() * item.func_77976_d()) : getInventorySize();
		ItemStack item2 = getItem();
		if (item2 == null) {
			if (item.field_77994_a > inventorySize) {
				ItemStack item1 = item.func_77946_l();
				item1.field_77994_a = inventorySize;
				setItem(item1);
				item.field_77994_a -= inventorySize;
			} else {
				setItem(item.func_77946_l());
				item = null;
			}
		} else if (equals(item)) if (item2.field_77994_a + item.field_77994_a > inventorySize) {
			item.field_77994_a -= inventorySize - item2.field_77994_a;
			item2.field_77994_a = inventorySize;
			setItem(item2);
		} else {
			item2.field_77994_a += item.field_77994_a;
			setItem(item2);
			item = null;
		}
		return item;
	}

	@Override
	public ItemStack func_70304_b(int index) {
		if (getRawItem() == null) return null;
		ItemStack item = getItem();
		int size = getStackSizeInSlot(index);
		ItemStack item2 = item.func_77946_l();
		item2.field_77994_a = size;
		item.field_77994_a -= size;
		if (item.field_77994_a == 0) item = null;
		setItem(item);
		return item2;
	}

	@Override
	public ItemStack func_70298_a(int slot, int value) {
		if (slot < 0 || slot >= func_70302_i_()) throw new IndexOutOfBoundsException();
		if (getRawItem() == null || value == 0) return null;
		if (value > getRawItem().field_77994_a - (Barrels.leaveOneItem() ? 1 : 0)) value = getRawItem().field_77994_a - (Barrels.leaveOneItem() ? 1 : 0);
		ItemStack excess = getRawItem().func_77946_l();
		func_70301_a(slot).field_77994_a -= value;
		excess.field_77994_a = value;
		return excess;
	}

	@Override
	public void func_174888_l() {
		// Folds in pending slot edits before clearing the stored stack.
		flush();
		setRawItem(null);
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return false;
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	public void openChest() {}

	public void closeChest() {}

	// Indexed by side ordinal, then by the horizontal index of the opposite of the barrel's facing;
	// yields an index into the configured interaction modes.
	private static final int[][] ROTATION_MATRIX = { { 1, 1, 1, 1 }, { 0, 0, 0, 0 }, { 2, 5, 3, 4 }, { 3, 4, 2, 5 }, { 5, 3, 4, 2 }, { 4, 2, 5, 3 } };

	/**
	 * Compares against the current total, using ore names when that option is on.
	 */
	public boolean equals(ItemStack item) {
		return equals(item, getItem());
	}

	/**
	 * With the ore dictionary on, an item also matches any other stack listed under one of its
	 * whitelisted ore names; otherwise only isSame decides.
	 */
	public static boolean equals(ItemStack item, ItemStack item2) {
		if (Barrels.useOreDictionary()) {
			int[] ids = OreDictionary.getOreIDs(item);
			for (int id : ids) {
				String name = OreDictionary.getOreName(id);
				if (isInOreDictionaryWhitelist(name)) {
					List<ItemStack> ores = OreDictionary.getOres(name);
					if (ores != null) {
						Iterator<ItemStack> iter = ores.iterator();
						while (iter.hasNext())
							if (isSame(iter.next(), item2)) return true;
					}
				}
			}
		}
		return isSame(item, item2);
	}

	/**
	 * Prefix match: a whitelist entry "ingot" accepts "ingotCopper". An empty whitelist accepts
	 * nothing.
	 */
	public static boolean isInOreDictionaryWhitelist(String ore) {
		String[] whitelist = Barrels.getOreDictionaryWhitelist();
		for (String s : whitelist)
			if (ore.startsWith(s)) return true;
		return false;
	}

	/**
	 * True for the same reference, both null included, or for two stacks that pass func_77969_a
	 * and have equal tags or no tags at all.
	 */
	public static boolean isSame(ItemStack item, ItemStack item2) {
		return item == item2 || (item != null && item2 != null && item.func_77969_a(item2) && (item.func_77978_p() == item2.func_77978_p() || (item.func_77978_p() != null && item2.func_77978_p() != null && item.func_77978_p().equals(item2.func_77978_p()))));
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack item) {
		ItemStack item2 = getItem();
		return item2 == null || equals(item, item2);
	}

	@Override
	public void func_174889_b(EntityPlayer player) {}

	@Override
	public void func_174886_c(EntityPlayer player) {}

	/**
	 * Picks a configured mode for the side from the block's facing; rows 0 and 1 give the same
	 * mode whatever the facing.
	 */
	public InventoryType getModeForSide(EnumFacing side) {
		return Barrels.getInteraction()[ROTATION_MATRIX[side.ordinal()][getFacing().func_176734_d().func_176736_b()]];
	}

	@Override
	public int[] func_180463_a(EnumFacing side) {
		// OUT exposes only slot 0, IN the input slots 1 and up, INOUT all slots, and any other
		// mode none.
		switch (getModeForSide(side)) {
		case OUT:
			return new int[] { 0 };
		case IN:
			int[] inSlots = new int[func_70302_i_() - 1];
			for (int i = 0; i < inSlots.length; ++i)
				inSlots[i] = i + 1;
			return inSlots;
		case INOUT:
			int[] allSlots = new int[func_70302_i_()];
			for (int i = 0; i < allSlots.length; ++i)
				allSlots[i] = i;
			return allSlots;
		default:
			return new int[] {};
		}
	}

	@Override
	public boolean func_180462_a(int slot, ItemStack item, EnumFacing side) {
		return slot != 0 && func_94041_b(slot, item);
	}

	@Override
	public boolean func_180461_b(int slot, ItemStack item, EnumFacing side) {
		return slot == 0 && func_94041_b(slot, item);
	}

	@Override
	public int func_174887_a_(int id) {
		return 0;
	}

	@Override
	public void func_174885_b(int id, int value) {}

	@Override
	public int func_174890_g() {
		return 0;
	}

	@Override
	public boolean func_145818_k_() {
		return false;
	}

	@Override
	public String func_70005_c_() {
		return "barrel";
	}

	@Override
	public ITextComponent func_145748_c_() {
		return null;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public AxisAlignedBB getRenderBoundingBox()
	{
		// Widened by 0.3 past each horizontal edge of the block, over its full height.
		BlockPos pos = func_174877_v();
		return new AxisAlignedBB(pos.func_177958_n() - 0.3F, pos.func_177956_o(), pos.func_177952_p() - 0.3F, pos.func_177958_n() + 1.3F, pos.func_177956_o() + 1.0F, pos.func_177952_p() + 1.3F);
	}
}
