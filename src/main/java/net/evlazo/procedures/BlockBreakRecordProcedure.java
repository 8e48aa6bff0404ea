package net.evlazo.procedures;

import javax.annotation.Nullable;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Records every broken block in passvalues1, where the data block's tick looks for triggers to
 * fire.
 */
@Mod.EventBusSubscriber
public class BlockBreakRecordProcedure {
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getState());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		execute(null, world, x, y, z, blockstate);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		// Read back as "type" up to the first comma, then "blockid", and "z" up to the end.
		CustomgameModVariables.WorldVariables.get(world).passvalues1 = "type=blockbreak,blockid=" + ForgeRegistries.BLOCKS.getKey(blockstate.m_60734_()) + ",x=" + x + ",y=" + y + ",z=" + z;
		CustomgameModVariables.WorldVariables.get(world).syncData(world);
	}
}
