/*
 * Handles a command that appends the command's "name" argument to the string stored under "game"
 * in a block entity's persistent data. The block is found from the datax, datay and dataz fields
 * of the caller's PlayerVariables capability, or of a fresh PlayerVariables when that capability
 * is absent. Each coordinate read calls getCapability again. The write happens only when the
 * block's boolean "status" property is false or the block has no such property. Otherwise a
 * calling player is told the status is not Disabled.
 */
package net.evlazo.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CgCreateGameProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// The check also passes when the block has no boolean property named "status", because the
		// ternary yields false before the negation.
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
			// The write and the update call run only while world.m_5776_() is false. When it is
			// true, nothing is stored and no message is sent, since the else branch is not taken.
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
				// With no block entity at the position, the write is skipped but the update call
				// below still runs.
				if (_blockEntity != null)
					_blockEntity.getPersistentData().m_128359_("game",
							((new Object() {
							public String getValue(LevelAccessor world, BlockPos pos, String tag) {
								BlockEntity blockEntity = world.m_7702_(pos);
								if (blockEntity != null)
									return blockEntity.getPersistentData().m_128461_(tag);
								return "";
							}
						}.getValue(world, BlockPos
								.m_274561_(
										(entity
												.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CustomgameModVariables.PlayerVariables())).datax,
										(entity
												.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CustomgameModVariables.PlayerVariables())).datay,
										(entity
												.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
								"game")) + StringArgumentType.getString(arguments, "name")));
				// Old and new state are the same object, so this passes the unchanged state with
				// flag 3 after the data edit.
				if (world instanceof Level _level)
					_level.m_7260_(_bp, _bs, _bs, 3);
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), (false));
		}
	}
}
