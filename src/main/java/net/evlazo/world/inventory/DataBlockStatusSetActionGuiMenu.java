/*
 * Menu for the DataBlockStatusSetActionGui screen, opened by
 * OpenDataBlockStatusSetActionGuiProcedure. It adds no slots and takes its position, level and
 * player from BlockPositionMenu.
 */
package net.evlazo.world.inventory;

import java.util.HashMap;

import net.evlazo.init.CustomgameModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class DataBlockStatusSetActionGuiMenu extends BlockPositionMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public DataBlockStatusSetActionGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomgameModMenus.DATA_BLOCK_STATUS_SET_ACTION_GUI.get(), id, inv, extraData);
	}
}
