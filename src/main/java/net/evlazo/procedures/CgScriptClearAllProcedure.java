/*
 * Clears every script recorded on the block whose coordinates sit in the entity's player-variables
 * capability (datax, datay, dataz). If the block's status allows it, the block entity's "scripts"
 * list is walked entry by entry and each matching "<name>-script" value is blanked. The list
 * itself is reset only when it held nothing but well-formed entries. The player gets a chat
 * message for success, for leftover malformed text, or for a blocked status.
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

public class CgScriptClearAllProcedure {
	/**
	 * The coordinate triple is fetched again from the capability at every use, so each read and
	 * write here targets the same block only while those fields stay unchanged during the call.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Stays empty and unused when the status gate fails.
		String names = "";
		// Proceeds only when that block's boolean "status" property is false. A block without
		// that property counts as false and proceeds too. If the capability is
		// absent, the coordinates come from a fresh PlayerVariables.
		if (!((world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)))
						.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty statusProp
								? (world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)))
												.m_61143_(statusProp)
												: false)) {
			// Returns "" when no block entity is at the position, so a missing block entity reads
			// as an empty list and the call reports success with nothing cleared.
			names = new Object() {
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}.getValue(world, BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "scripts");
			// "scripts" holds entries as /name\ ; each pass clears the first entry's script and drops it from the list,
			// while one is left; text that is not an entry stays and is reported as a syntax error
			for (; names.matches("[^/\\\\]*/[^\\\\]*\\\\.*"); names = names.replace(names.substring(names.indexOf("/", 0), names.indexOf("\\", 0) + 1), "")) {
				// The loop header's replace removes every copy of the current entry, so a
				// duplicated name is cleared once. Example: "/a\/b\" blanks "a-script", becomes
				// "/b\", blanks "b-script", becomes "".
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					// The key is the text between the first "/" and the first "\", plus "-script",
					// so entry "/a\" blanks "a-script".
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_(names.substring(names.indexOf("/", 0) + 1, names.indexOf("\\", 0)) + "-script", (""));
					// The block update uses flags 3 after each changed value.
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
			}
			// Empty only if the list held entries alone. For "/a\junk", "a-script" is already
			// blanked, but "junk" remains, so "scripts" is left unchanged and a syntax error is
			// reported.
			if (names.isEmpty()) {
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("scripts", (""));
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// Messages go only to players, and only when their level is not the client side.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Successfuly cleared all scripts"), false);
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Error: Syntax error"), false);
			}
		} else {
			// Reached when the block's "status" property is true.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), false);
		}
	}
}
