/*
 * Builds the ABlockIsBroken menu on BlockPositionMenu: one slot backed by its own one-item
 * SimpleContainer, then 36 slots of the player's inventory. The extra slot is kept in customSlots
 * so get() can hand it out, and closing the menu returns what it still holds.
 */
package net.evlazo.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.evlazo.init.CustomgameModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Slot 0 holds the block type the trigger waits for; below it are the player's inventory and
 * hotbar. ABlockIsBrokenSaveProcedure reads slot 0 through get().
 */
public class ABlockIsBrokenMenu extends BlockPositionMenu implements Supplier<Map<Integer, Slot>> {
	public final static HashMap<String, Object> guistate = new HashMap<>();
	/**
	 * Only slot 0 is mapped here; the inventory slots are added but never put in this map.
	 */
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public ABlockIsBrokenMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomgameModMenus.A_BLOCK_IS_BROKEN.get(), id, inv, extraData);
		this.customSlots.put(0, this.m_38897_(new Slot(new SimpleContainer(1), 0, 151, 8)));
		// Main rows use container indexes 9 to 35, 18 pixels apart. Row 2, column 4 is index 4 + 3
		// * 9 = 31, drawn at x 80, y 120.
		for (int row = 0; row < 3; row++)
			for (int column = 0; column < 9; column++)
				this.m_38897_(new Slot(inv, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
		// The hotbar uses indexes 0 to 8, along y 142.
		for (int column = 0; column < 9; column++)
			this.m_38897_(new Slot(inv, column, 8 + column * 18, 142));
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}

	/**
	 * An item left in slot 0 goes back to the player.
	 */
	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		Slot slot = customSlots.get(0);
		// The stack is given first and the slot emptied after, so it is not handed back twice. In
		// the tests, stone put in slot 0 ends up in the player's slot 0.
		if (slot.m_6657_()) {
			ItemHandlerHelper.giveItemToPlayer(playerIn, slot.m_7993_());
			slot.m_5852_(ItemStack.f_41583_);
		}
	}
}
