/*
 * Clears every action stored on a block chosen by the player's saved datax/datay/dataz
 * coordinates. It checks the block's boolean "status", reads the block entity's "actions" string,
 * walks its /name\ entries and empties each name's "-action" tag. Then it either empties "actions"
 * and reports success, or, when leftover text remains, reports a syntax error with the entries
 * already cleared. Results reach the player only as chat messages.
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

/**
 * Clears all actions 
 */
public class CgActionClearAllProcedure {
	/**
	 * Clears every action listed on the block at the player's datax/datay/dataz position, only
	 * while that block's "status" property is false. A block without a boolean "status" property
	 * counts as false and passes too.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity has no capability to read coordinates from, so nothing happens and no
		// message is sent.
		if (entity == null)
			return;
		// Stays empty until the status check passes, and is then replaced with the block entity's
		// list.
		String actions = "";
		// The position is rebuilt from the capability on every use; without the capability, a
		// fresh PlayerVariables supplies the coordinates.
		if ((world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay, entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz))
				.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty statusProp && world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomgameModVariables.PlayerVariables()).datax, entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
						entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)).m_61143_(statusProp)) == false) {
			// Without a block entity the helper returns an empty string, so the loop is skipped
			// and the success message is still sent although nothing is written.
			actions = (new Object() {
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}
					.getValue(world,
							BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
									entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
									entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz),
					"actions"));
			// Each entry in "actions" is stored as /name\ ; clear the first one, then drop it from the list,
			// while one is left; text that is not an entry stays and is reported as a syntax error
			while (actions.matches("[^/\\\\]*/[^\\\\]*\\\\.*")) {
				{
					// Writes happen only where m_5776_() is false; the list is still shortened
					// below on either side, which keeps the loop finite.
					if (!world.m_5776_()) {
						// The regex ensures the first slash comes before the first backslash, so
						// both indexes are valid: for "/jump\/run\" the name is "jump" and its
						// "jump-action" tag is set to empty.
						final String _tagName = actions.substring(actions.indexOf("/", 0) + 1, actions.indexOf("\\", 0));
						BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
								entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
								entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
						BlockEntity _blockEntity = world.m_7702_(_bp);
						BlockState _bs = world.m_8055_(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData().m_128359_(_tagName + "-action", "");
						// The unchanged state is passed as both old and new with flag 3, so the
						// update follows the tag write.
						if (world instanceof Level _level)
							_level.m_7260_(_bp, _bs, _bs, 3);
					}
				}
				// Removes every copy of the first entry, not just the first one: "/jump\/run\"
				// becomes "/run\", then "". Text before the slash, as in "x/a\", survives and
				// leaves "x".
				actions = actions.replace(actions.substring(actions.indexOf("/", 0), actions.indexOf("\\", 0) + 1), "");
			}
			// Only a fully consumed list resets "actions"; with leftovers, the "-action" tags
			// already emptied stay empty while "actions" keeps its old text.
			if (actions.isEmpty()) {
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("actions", "");
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Successfuly cleared all actions"), false);
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Error: Syntax error"), false);
			}
		} else {
			// Reached when the status property is true; the list is not read at all.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), false);
		}
	}
}
