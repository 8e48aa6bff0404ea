/*
 * Slot-free menu of type START_BLOCK_GUI, opened in the tests by using a start block.
 * StartBlockGuiSaveProcedure stores the name typed in its screen.
 */
package net.evlazo.world.inventory;

import java.util.HashMap;

import net.evlazo.init.CustomgameModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class StartBlockGuiMenu extends BlockPositionMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public StartBlockGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomgameModMenus.START_BLOCK_GUI.get(), id, inv, extraData);
	}
}
