/*
 * Writes the raw text of the "text:command" box, with no type prefix, onto the block entity at the
 * stored data coordinates. The key is the entity's persistent "scripteditor" string. The block is
 * then notified with flag 3, and a player has m_6915_ called even when m_5776_ is true.
 */
package net.evlazo.procedures;

import java.util.HashMap;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ScriptSaveProcedure {
	public static void execute(LevelAccessor world, Entity entity, HashMap guistate) {
		if (entity == null || guistate == null)
			return;
		if (!world.m_5776_()) {
			BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
			BlockEntity _blockEntity = world.m_7702_(_bp);
			BlockState _bs = world.m_8055_(_bp);
			// If no block entity exists at the stored position, nothing is written; a missing text
			// box stores an empty string.
			if (_blockEntity != null)
				_blockEntity.getPersistentData().m_128359_(entity.getPersistentData().m_128461_("scripteditor"), (guistate.containsKey("text:command") ? ((EditBox) guistate.get("text:command")).m_94155_() : ""));
			// The unchanged state is passed twice, so this call only notifies and never changes
			// the block.
			if (world instanceof Level _level)
				_level.m_7260_(_bp, _bs, _bs, 3);
		}
		if (entity instanceof Player _player)
			_player.m_6915_();
	}
}
