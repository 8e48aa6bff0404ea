/*
 * Sends the player a chat message holding the raw "triggers" string from the persistent data of
 * the block entity at the player's saved datax/datay/dataz position. Nothing is sent for a null or
 * non-player entity, or when the player's level reports m_5776_ as true.
 */
package net.evlazo.procedures;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CgTriggersListProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player player) {
			if (!player.m_9236_().m_5776_()) {
				// Each coordinate comes from its own capability lookup. When the capability is
				// absent, the lookup falls back to a fresh PlayerVariables, so the position is
				// built from that object's default fields. If no block entity stands there,
				// getValue returns "" and an empty message is sent.
				player.m_5661_(Component.m_237113_(

						new Object() {

							public String getValue(LevelAccessor world, BlockPos pos, String tag) {
								BlockEntity blockEntity = world.m_7702_(pos);

								if (blockEntity != null)
									return blockEntity.getPersistentData().m_128461_(tag);

								return "";

							}

						}

								.getValue(
										world, BlockPos.m_274561_(
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
														null)
														.orElse(new CustomgameModVariables.PlayerVariables())).datax,
												(entity.getCapability(
														CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new CustomgameModVariables.PlayerVariables())).datay,
												(entity.getCapability(
														CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
										"triggers")), (false));
			}
		}
	}
}
