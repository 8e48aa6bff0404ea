// Stand-in for Minecraft 1.20.1, written for the customgame mod: block states and block entities by position (air elsewhere), a scoreboard and a ray clip.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;

public abstract class Level implements LevelAccessor {
	public final boolean f_46443_;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final Scoreboard scoreboard = new Scoreboard();

	protected Level(boolean clientSide) {
		this.f_46443_ = clientSide;
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
	}

	@Override
	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(pos);
	}

	/**
	 * Sets the state; a block entity stays while the block stays, goes when the block is replaced,
	 * and is made for a new entity block. On a server the new state's onPlace runs. False when the
	 * state is already there.
	 */
	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		BlockState old = m_8055_(pos);
		if (old == state)
			return false;
		if (state.m_60795_())
			states.remove(pos);
		else
			states.put(pos, state);
		if (old.m_60734_() != state.m_60734_())
			blockEntities.remove(pos);
		if (state.m_60734_() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos))
			blockEntities.put(pos, entityBlock.m_142194_(pos, state));
		if (!f_46443_)
			state.m_60734_().m_6807_(state, this, pos, old, false);
		return true;
	}

	/**
	 * Minecraft sends the block to the clients here; the stand-in's client level is never drawn, so
	 * nothing is sent.
	 */
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	public Scoreboard m_6188_() {
		return scoreboard;
	}

	/**
	 * Walks the ray in steps of 1/64 block and stops at the first block that is not air, every
	 * block taken as a full cube; a ray that meets none ends in the block at its far end.
	 */
	public BlockHitResult m_45547_(ClipContext context) {
		Vec3 from = context.getFrom();
		Vec3 to = context.getTo();
		Vec3 step = to.m_82549_(from.m_82490_(-1));
		int steps = (int) Math.ceil(Math.sqrt(step.x * step.x + step.y * step.y + step.z * step.z) * 64);
		for (int i = 0; i <= steps; i++) {
			Vec3 point = from.m_82549_(step.m_82490_(steps == 0 ? 0 : (double) i / steps));
			BlockPos pos = BlockPos.m_274561_(point.x, point.y, point.z);
			if (!m_8055_(pos).m_60795_())
				return new BlockHitResult(pos);
		}
		return new BlockHitResult(BlockPos.m_274561_(to.x, to.y, to.z));
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	@Override
	public void m_186460_(BlockPos pos, Block block, int delay) {
	}
}
