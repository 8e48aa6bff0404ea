/*
 * Clears every trigger listed on the block entity at the position saved in the calling entity's
 * player variables, but only when the block's boolean status property is false. It copies the
 * "triggers" tag into a local string and walks it entry by entry, emptying each "name-trigger" tag
 * it finds. When the whole list has been consumed, it then empties "triggers" itself. Leftover
 * text instead gives a syntax error reply.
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

public class CgTriggerClearAllProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Holds a local copy of the list. The loop edits only this copy, so the stored tag changes
		// only on the success path below.
		String triggers = "";
		// The whole conjunction is compared with false, so a block whose status property is
		// missing or not boolean is handled like one whose status is false.
		if (((world.m_8055_(BlockPos.m_274561_(
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)))
				.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty statusProp
						&& (world.m_8055_(BlockPos.m_274561_(
								entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
								entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
								entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)))
								.m_61143_(statusProp)) == false) {
			// A missing block entity gives an empty list, which skips the loop and ends as a
			// success.
			triggers = new Object() {
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}.getValue(world, BlockPos.m_274561_(
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "triggers");
			// Each pass takes the text between the first "/" and the first "\" as a trigger name,
			// so entries must have the form "/name\". For example, "/a\/b\" clears "a-trigger",
			// then "b-trigger", and then the loop ends. Text that is not such an entry stays and
			// is reported as a syntax error.
			while (triggers.matches("[^/\\\\]*/[^\\\\]*\\\\.*")) {
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					// The pattern allows no backslash before the first slash, so the first
					// backslash always follows the first slash and these substring bounds are
					// valid. For "/a\/b\" the key is "a-trigger".
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_(
								(triggers.substring(triggers.indexOf("/", 0) + 1, triggers.indexOf("\\", 0))) + "-trigger", "");
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// The entry is cut from the copy, from slash through backslash. Without this step
				// the same first entry would match forever. Because replace drops every
				// occurrence, a name listed twice is handled in one pass.
				triggers = triggers.replace(triggers.substring(triggers.indexOf("/", 0), triggers.indexOf("\\", 0) + 1), "");
			}
			// Success needs the copy fully consumed. For "/a\x" the loop clears "a-trigger",
			// leaves "x", and so lands on the error branch.
			if (triggers.isEmpty()) {
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("triggers", "");
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Successfuly cleared all triggers"), false);
			} else {
				// Here the stored list keeps its original text, while any trigger keys emptied in
				// the loop stay empty.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Error: Syntax error"), false);
			}
		} else {
			// Reached only when status is true; nothing is read or written.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), false);
		}
	}
}
