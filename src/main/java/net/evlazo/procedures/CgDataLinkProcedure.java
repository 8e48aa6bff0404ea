/*
 * Writes the player's chosen data block position onto the block entity of the start block the
 * player looks at. Two checks run first, and each ends in a chat error: the targeted block must be
 * a start block, and the position held in the capability must still hold a data block. The
 * position is read from the fields CgDataChooseProcedure fills.
 */
package net.evlazo.procedures;

import net.evlazo.init.CustomgameModBlocks;
import net.evlazo.network.CustomgameModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CgDataLinkProcedure {
	/**
	 * Links the start block the player looks at, within 5 blocks, to the chosen data block: the
	 * data block's position is stored as datax, datay and dataz on the start block.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		BlockPos _pos = entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_();
		// Without the capability, orElse supplies a new PlayerVariables, whose fields then meet
		// the same data block check as any other.
		CustomgameModVariables.PlayerVariables _vars = entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables());
		if (world.m_8055_(_pos).m_60734_() != CustomgameModBlocks.START_BLOCK.get()) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: You are not looking at a start block"), false);
		} else if (world.m_8055_(BlockPos.m_274561_(_vars.datax, _vars.datay, _vars.dataz)).m_60734_() != CustomgameModBlocks.DATA_BLOCK.get()) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: There is no data block chosen"), false);
		} else {
			if (!world.m_5776_()) {
				BlockEntity _blockEntity = world.m_7702_(_pos);
				BlockState _bs = world.m_8055_(_pos);
				if (_blockEntity != null) {
					// Values go in as doubles under datax, datay and dataz. With the data block at
					// 2 64 0, the start block's data reads {datax:2.0d,datay:64.0d,dataz:0.0d}.
					_blockEntity.getPersistentData().m_128347_("datax", _vars.datax);
					_blockEntity.getPersistentData().m_128347_("datay", _vars.datay);
					_blockEntity.getPersistentData().m_128347_("dataz", _vars.dataz);
				}
				// Old and new state are both _bs, because the block itself is unchanged and only
				// its block entity data was written.
				if (world instanceof Level _level)
					_level.m_7260_(_pos, _bs, _bs, 3);
			}
			// The message prints the stored doubles, so a link to 2 64 0 reads 2.0 64.0 0.0,
			// unlike the whole numbers in the choose message.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Success: Linked the start block to the data block at " + _vars.datax + " " + _vars.datay + " " + _vars.dataz), false);
		}
	}
}
