package net.evlazo.block.entity;

import net.evlazo.init.CustomgameModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the minigame's scripts, actions, triggers, groups and game name in its persistent data.
 */
public class DataBlockBlockEntity extends BlockEntity {
	public DataBlockBlockEntity(BlockPos position, BlockState state) {
		super(CustomgameModBlockEntities.DATA_BLOCK.get(), position, state);
	}
}
