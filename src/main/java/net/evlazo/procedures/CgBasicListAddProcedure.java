/*
 * Appends the entry "/name\" to the "gamelist" text of the block entity at the coordinates in the
 * entity's datax, datay and dataz variables. If that exact entry is already present, nothing is
 * added and the player gets an error reply instead. The check and the write are separate reads of
 * the same position. The write happens only on the server and is followed by a block update. A
 * successful add sends no confirmation message.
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

public class CgBasicListAddProcedure {
	/**
	 * Needs a "name" string argument in the command context. A null entity returns before anything
	 * is read.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// Only the whole entry "/name\" is refused, so a name inside a longer entry is still
		// added. This keeps exact duplicates out.
		if (!(new Object() {
			public String getValue(LevelAccessor world, BlockPos pos, String tag) {
				BlockEntity blockEntity = world.m_7702_(pos);
				if (blockEntity != null)
					return blockEntity.getPersistentData().m_128461_(tag);
				return "";
			}
		}.getValue(world, BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
				(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
				(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz), "gamelist"))
						.contains("/" + StringArgumentType.getString(arguments, "name") + "\\")) {
			// On the client side this branch does nothing and shows no error, because the else
			// branch belongs to the duplicate check, not to this side test.
			if (!world.m_5776_()) {
				BlockPos _bp = BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz);
				BlockEntity _blockEntity = world.m_7702_(_bp);
				BlockState _bs = world.m_8055_(_bp);
				// Worked example: a "gamelist" of "/a\" and the name "b" give "/a\/b\". Entries
				// are joined with no separator beyond their own slash and backslash. With no block
				// entity, the check above read "" and passed, but nothing is written here.
				if (_blockEntity != null)
					_blockEntity.getPersistentData().m_128359_("gamelist", (new Object() {
						public String getValue(LevelAccessor world, BlockPos pos, String tag) {
							BlockEntity blockEntity = world.m_7702_(pos);
							if (blockEntity != null)
								return blockEntity.getPersistentData().m_128461_(tag);
							return "";
						}
					}.getValue(world, BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz),
							"gamelist") + "/" + StringArgumentType.getString(arguments, "name") + "\\"));
				// Flags 3, with the same state before and after, signal a block update without
				// changing the block.
				if (world instanceof Level _level)
					_level.m_7260_(_bp, _bs, _bs, 3);
			}
		} else {
			// The duplicate error is sent only to a Player and only when its level is not client
			// side.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: \"\" already exists"), false);
		}
	}
}
