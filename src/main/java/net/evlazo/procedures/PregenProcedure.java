/*
 * Begins the data-block placement. If dataplacement is false, a player is given one DATA_BLOCK,
 * the flag is set to true and synced, and a success message is sent. If the flag is already true,
 * only an error message is sent. DataWaitingProcedure clears the flag once that block is placed.
 */
package net.evlazo.procedures;

import net.evlazo.init.CustomgameModBlocks;
import net.evlazo.network.CustomgameModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public class PregenProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataplacement == false) {
			// A non-player entity receives no item, but the flag below is still set on it when the
			// capability is present.
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(CustomgameModBlocks.DATA_BLOCK.get()).m_41777_();
				// The count is forced to 1 on the copied stack before it is handed over.
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dataplacement = true;
				capability.syncPlayerVariables(entity);
			});
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Success: Place this block where you want to save minigames' data"), false);
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Mod already waits you to put the data block"), false);
		}
	}
}
