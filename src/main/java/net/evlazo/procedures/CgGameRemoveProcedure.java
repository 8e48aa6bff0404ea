/*
 * Clears the "game" string on the block entity at the position held in the caller's
 * PlayerVariables capability. It uses the same gate as game creation and proceeds when the block's
 * boolean "status" property is false or missing. A calling player is told about both success and
 * failure.
 */
package net.evlazo.procedures;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CgGameRemoveProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// A block without a boolean "status" property also passes, because the ternary falls back
		// to false.
		if (!(world.m_8055_(BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CustomgameModVariables.PlayerVariables())).datax,
				(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomgameModVariables.PlayerVariables())).datay,
				(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomgameModVariables.PlayerVariables())).dataz))
				.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty statusProp ? world
						.m_8055_(BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datax,
								(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CustomgameModVariables.PlayerVariables())).datay,
								(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CustomgameModVariables.PlayerVariables())).dataz))
						.m_61143_(statusProp) : false)) {
			if (!world.m_5776_()) {
				BlockPos _bp = BlockPos.m_274561_(
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datax,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datay,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).dataz);
				BlockEntity _blockEntity = world.m_7702_(_bp);
				BlockState _bs = world.m_8055_(_bp);
				// The key is overwritten with an empty string rather than removed.
				if (_blockEntity != null)
					_blockEntity.getPersistentData().m_128359_("game", "");
				// The unchanged state is passed as both old and new with flag 3 once the data is
				// edited.
				if (world instanceof Level _level)
					_level.m_7260_(_bp, _bs, _bs, 3);
			}
			// This message depends on the player's own level, not on world.m_5776_(). So it is
			// sent even when the block was left untouched above, including when no block entity
			// existed.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Successfuly deleted game"), (false));
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), (false));
		}
	}
}
