// Stand-in for Minecraft 1.20.1, written for the customgame mod: a registered kind of block entity. Levels make block entities through EntityBlock and the stand-in loads none from disk, so the type keeps no factory.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
	public interface BlockEntitySupplier<T extends BlockEntity> {
		T create(BlockPos pos, BlockState state);
	}

	public static class Builder<T extends BlockEntity> {
		public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
			return new Builder<>();
		}

		/**
		 * dataFixerType is Minecraft's data fixer type, which the stand-in has not; null is passed.
		 */
		public BlockEntityType<T> m_58966_(Object dataFixerType) {
			return new BlockEntityType<>();
		}
	}
}
