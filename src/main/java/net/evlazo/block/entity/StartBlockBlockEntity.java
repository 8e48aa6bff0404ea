package net.evlazo.block.entity;

import net.evlazo.init.CustomgameModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the start block's name and the position of the data block it is linked to.
 */
public class StartBlockBlockEntity extends BlockEntity {
	public StartBlockBlockEntity(BlockPos position, BlockState state) {
		super(CustomgameModBlockEntities.START_BLOCK.get(), position, state);
	}
}
