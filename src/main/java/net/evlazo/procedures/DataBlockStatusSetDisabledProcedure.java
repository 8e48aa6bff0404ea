/*
 * Turns the data block at the player's saved datax/datay/dataz position off by writing false to
 * its boolean "status" property. It mirrors the activating procedure: the block must be
 * DATA_BLOCK, or the player is told none is chosen.
 */
package net.evlazo.procedures;

import net.evlazo.init.CustomgameModBlocks;
import net.evlazo.network.CustomgameModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DataBlockStatusSetDisabledProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Only DATA_BLOCK passes this check. Any other block at the saved position, including one
		// with its own "status" property, is left alone.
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
			{
				// The coordinates are read again from the capability. Without the capability, each
				// read uses a new PlayerVariables and its default fields.
				BlockPos _pos = BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomgameModVariables.PlayerVariables())).datax,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datay,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).dataz);
				BlockState _bs = world.m_8055_(_pos);
				// The write happens only when "status" is a BooleanProperty on the block. Setting
				// false on a block that is already disabled still rewrites the state with flag 3.
				if (_bs.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty _booleanProp)
					world.m_7731_(_pos, _bs.m_61124_(_booleanProp, (false)), 3);
			}
		} else {
			// Feedback goes only to players whose level reports m_5776_ as false.
			if (entity instanceof Player player) {
				if (!player.m_9236_().m_5776_())
					player.m_5661_(Component.m_237113_("Error: There is no data block chosen"), (false));
			}
		}
	}
}
