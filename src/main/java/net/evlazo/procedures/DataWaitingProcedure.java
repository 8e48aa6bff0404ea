/*
 * Reacts to a block being placed by an entity. If the placer's player-variables capability has
 * dataplacement set and the placed block is DATA_BLOCK, the block's coordinates are stored as
 * datax, datay and dataz. The flag is then cleared and a chat message reports the stored position.
 * PregenProcedure sets the flag when it hands out the block, and the save procedures later read
 * these coordinates to find the block entity they write into.
 */
package net.evlazo.procedures;

import javax.annotation.Nullable;

import net.evlazo.init.CustomgameModBlocks;
import net.evlazo.network.CustomgameModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DataWaitingProcedure {
	@SubscribeEvent
	public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
		// Integer block coordinates are widened to double here, and the event is passed along
		// although the private overload never reads it.
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getState(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate, Entity entity) {
		// Entry point for callers that have no event; a null event runs the same logic.
		execute(null, world, x, y, z, blockstate, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, BlockState blockstate, Entity entity) {
		if (entity == null)
			return;
		// The orElse default means an entity without the capability is judged by a freshly built
		// PlayerVariables, not skipped.
		if (entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataplacement == true
				&& blockstate.m_60734_() == CustomgameModBlocks.DATA_BLOCK.get()) {
			// Each coordinate is written and synced in its own ifPresent. If the capability is
			// absent, nothing is stored, yet the message below still prints default values.
			entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.datax = x;
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.datay = y;
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dataz = z;
				capability.syncPlayerVariables(entity);
			});
			if (entity instanceof Player _player) {
				// The predicate compares the result of m_41720_ on this fresh DATA_BLOCK stack
				// with each inventory stack, so stacks match on that alone, whatever their count.
				ItemStack _stktoremove = new ItemStack(CustomgameModBlocks.DATA_BLOCK.get());
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 123456789, _player.f_36095_.m_39730_());
			}
			// The message re-reads the capability after the writes above, so it shows the stored
			// coordinates, e.g. "Successfuly placed data block to 10.0 64.0 -3.0".
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_()
						.m_240416_(Component.m_237113_(("Successfuly placed data block to " + entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables()).datax + " "
								+ entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay + " "
								+ entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)), false);
			// The flag is cleared last, so a second DATA_BLOCK placement does nothing until
			// PregenProcedure sets it again.
			entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dataplacement = false;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
