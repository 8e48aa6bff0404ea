/*
 * Tells the player whether the data block at their saved datax/datay/dataz position is active. It
 * looks up that block's state and checks that it is DATA_BLOCK. If so, it reports " Active" or "
 * Disabled" from the boolean "status" property. Otherwise it sends an error message.
 */
package net.evlazo.procedures;

import net.evlazo.init.CustomgameModBlocks;
import net.evlazo.network.CustomgameModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DataBlockStatusGetProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The position is rebuilt from the capability on every use. Each lookup falls back to a
		// fresh PlayerVariables when the capability is missing, so the check then runs at that
		// object's default coordinates.
		if ((world
				.m_8055_(
						BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datax,
								(entity
										.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CustomgameModVariables.PlayerVariables())).datay,
								(entity
										.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CustomgameModVariables.PlayerVariables())).dataz)))
				.m_60734_() == CustomgameModBlocks.DATA_BLOCK.get()) {
			if (entity instanceof Player player) {
				// The message is sent only when m_5776_ on the player's level is false. This
				// matches the other procedures in this package.
				if (!player.m_9236_().m_5776_()) {
					// The text is "Block status:" plus " Active" or " Disabled". For example, a
					// true status gives "Block status: Active". If the block has no boolean
					// "status" property, the test falls to false and " Disabled" is shown.
					player.m_5661_(Component.m_237113_("Block status:" + ((world
							.m_8055_(
									BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new CustomgameModVariables.PlayerVariables())).datax,
											(entity
													.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new CustomgameModVariables.PlayerVariables())).datay,
											(entity
													.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new CustomgameModVariables.PlayerVariables())).dataz))
							.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty statusProp
									? world
											.m_8055_(
													BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
															null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
															(entity.getCapability(
																	CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new CustomgameModVariables.PlayerVariables())).datay,
															(entity.getCapability(
																	CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new CustomgameModVariables.PlayerVariables())).dataz))
											.m_61143_(statusProp)
									: false) == true ? " Active" : " Disabled")), (false));
				}
			}
		} else {
			// This branch covers any block other than DATA_BLOCK at the saved position, including
			// an empty one.
			if (entity instanceof Player player) {
				if (!player.m_9236_().m_5776_())
					player.m_5661_(Component.m_237113_("Error: There is no data block chosen"), (false));
			}
		}
	}
}
