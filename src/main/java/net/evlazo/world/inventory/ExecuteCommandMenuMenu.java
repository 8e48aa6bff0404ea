/*
 * Menu for the ExecuteCommandMenu screen with no slots of its own. Its block position and player
 * come from BlockPositionMenu, and its type from EXECUTE_COMMAND_MENU.
 */
package net.evlazo.world.inventory;

import java.util.HashMap;

import net.evlazo.init.CustomgameModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class ExecuteCommandMenuMenu extends BlockPositionMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public ExecuteCommandMenuMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomgameModMenus.EXECUTE_COMMAND_MENU.get(), id, inv, extraData);
	}
}
