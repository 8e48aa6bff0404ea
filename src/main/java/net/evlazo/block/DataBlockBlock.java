/*
 * A data block that runs DataBlockOnTickUpdateProcedure over and over for as long as it stands.
 * m_6807_ starts the cycle by passing its position and 1 to world.m_186460_. m_213897_ runs the
 * procedure with the position and the current state, then makes the same call, which keeps the
 * cycle going. STATUS lives in the block state, and m_142194_ creates a DataBlockBlockEntity at
 * the same position.
 */
package net.evlazo.block;

import net.evlazo.block.entity.DataBlockBlockEntity;
import net.evlazo.procedures.DataBlockOnTickUpdateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * The minigame's data block. Its "status" property is the Active/Disabled switch, and it ticks
 * every game tick so that stored triggers can fire.
 */
public class DataBlockBlock extends Block implements EntityBlock {
	public static final BooleanProperty STATUS = BooleanProperty.m_61465_("status");

	public DataBlockBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(1f, 10f));
		// The default state has STATUS set to false.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(STATUS, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// Without this line, STATUS would not exist in the state, and the constructor's m_61124_
		// call would fail.
		builder.m_61104_(STATUS);
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(blockstate, world, pos, oldState, moving);
		world.m_186460_(pos, this, 1);
	}

	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213897_(blockstate, world, pos, random);
		DataBlockOnTickUpdateProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), blockstate);
		// Removing this call stops the cycle after a single run of the procedure.
		world.m_186460_(pos, this, 1);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new DataBlockBlockEntity(pos, state);
	}
}
