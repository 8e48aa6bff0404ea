/*
 * Copies the position of the data block the player looks at into the player's capability fields
 * datax, datay and dataz, then syncs them. CgDataLinkProcedure reads those same fields back and
 * checks that a data block still stands there.
 */
package net.evlazo.procedures;

import net.evlazo.init.CustomgameModBlocks;
import net.evlazo.network.CustomgameModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;

public class CgDataChooseProcedure {
	/**
	 * The data block the player looks at, within 5 blocks, becomes the player's chosen one: its
	 * position is stored in datax, datay and dataz.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The ClipContext ends 5 blocks out, stops on block outlines and passes through fluids
		// (Fluid.NONE). Looking at open air, as at 0 70 0 in the tests, gives a position that
		// fails the data block check below.
		BlockPos _pos = entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_();
		if (world.m_8055_(_pos).m_60734_() == CustomgameModBlocks.DATA_BLOCK.get()) {
			entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				// Int coordinates go into fields that print as doubles elsewhere (2.0 64.0 0.0 in
				// the link message). syncPlayerVariables runs only after all three are set.
				capability.datax = _pos.m_123341_();
				capability.datay = _pos.m_123342_();
				capability.dataz = _pos.m_123343_();
				capability.syncPlayerVariables(entity);
			});
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Success: Chose the data block at " + _pos.m_123341_() + " " + _pos.m_123342_() + " " + _pos.m_123343_()), false);
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: You are not looking at a data block"), false);
		}
	}
}
