/*
 * Menu for the ActionCreation screen: a BlockPositionMenu of type ACTION_CREATION with no slots of
 * its own, and a static guistate map shared by every instance.
 */
package net.evlazo.world.inventory;

import java.util.HashMap;

import net.evlazo.init.CustomgameModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class ActionCreationMenu extends BlockPositionMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public ActionCreationMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomgameModMenus.ACTION_CREATION.get(), id, inv, extraData);
	}
}
