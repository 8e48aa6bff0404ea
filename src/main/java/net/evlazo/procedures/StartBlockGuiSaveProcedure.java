/*
 * Saves the text typed in the start block screen as the string name on that block's entity, then
 * closes the screen. The text comes from the EditBox found in guistate under text:name.
 */
package net.evlazo.procedures;

import java.util.HashMap;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class StartBlockGuiSaveProcedure {
	/**
	 * Stores the typed name under "name" on the block entity of the start block at x, y, z, then
	 * closes the screen.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, HashMap guistate) {
		if (entity == null || guistate == null)
			return;
		if (!world.m_5776_()) {
			BlockPos _bp = BlockPos.m_274561_(x, y, z);
			BlockEntity _blockEntity = world.m_7702_(_bp);
			BlockState _bs = world.m_8055_(_bp);
			if (_blockEntity != null)
				_blockEntity.getPersistentData().m_128359_("name", guistate.containsKey("text:name") ? ((EditBox) guistate.get("text:name")).m_94155_() : "");
			// Old and new state are the same _bs, since only the block entity data changed.
			if (world instanceof Level _level)
				_level.m_7260_(_bp, _bs, _bs, 3);
		}
		// The close comes after the save, and happens even when no block entity was found.
		if (entity instanceof Player _player)
			_player.m_6915_();
	}
}
