// Stand-in for Forge 47, written for the customgame mod: gives a player items.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
	/**
	 * Puts the stack into the player's inventory. Forge drops what does not fit at the player's
	 * feet; the stand-in has no item entities, so that part is lost.
	 */
	public static void giveItemToPlayer(Player player, ItemStack stack) {
		player.m_150109_().add(stack);
	}
}
