/*
 * Saves an execute action on the block entity at the position held in the player's datax, datay
 * and dataz. The key is the entity's persistent string "actioneditor", and the value is
 * "type=execute,command=" followed by the command text box's content. The block is then notified
 * with its own state and flag 3, and a player caller gets m_6915_ called.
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

public class ExecuteCommandSaveProcedure {
	public static void execute(LevelAccessor world, Entity entity, HashMap guistate) {
		if (entity == null || guistate == null)
			return;
		if (!world.m_5776_()) {
			// These coordinates come from DataWaitingProcedure; an entity without the capability
			// falls back to default coordinates.
			BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
			BlockEntity _blockEntity = world.m_7702_(_bp);
			BlockState _bs = world.m_8055_(_bp);
			// With no block entity at that position, the write is skipped but the update call
			// below still runs.
			if (_blockEntity != null)
				_blockEntity.getPersistentData().m_128359_(entity.getPersistentData().m_128461_("actioneditor"),
						"type=execute,command=" + (guistate.containsKey("text:command") ? ((EditBox) guistate.get("text:command")).m_94155_() : ""));
			if (world instanceof Level _level)
				_level.m_7260_(_bp, _bs, _bs, 3);
		}
		// This runs outside the m_5776_ check, so it happens whichever way that check goes.
		if (entity instanceof Player _player)
			_player.m_6915_();
	}
}
