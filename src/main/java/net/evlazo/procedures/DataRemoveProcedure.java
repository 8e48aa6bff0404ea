/*
 * Removes the data block at the player's saved datax/datay/dataz position by replacing it with the
 * default state of Blocks.f_50016_. It reports "Success", or an error if no DATA_BLOCK is there.
 */
package net.evlazo.procedures;

import net.evlazo.init.CustomgameModBlocks;
import net.evlazo.network.CustomgameModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class DataRemoveProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The block type is checked first, so no other block can be replaced by this procedure.
		if ((world
				.m_8055_(
						BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datax,
								(entity
										.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CustomgameModVariables.PlayerVariables())).datay,
								(entity
										.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CustomgameModVariables.PlayerVariables())).dataz)))
				.m_60734_() == CustomgameModBlocks.DATA_BLOCK.get()) {
			// The replacement is written with flag 3. The position is rebuilt from the capability
			// again and falls back to PlayerVariables defaults when the capability is missing.
			world.m_7731_(
					BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CustomgameModVariables.PlayerVariables())).datax,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CustomgameModVariables.PlayerVariables())).datay,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
					Blocks.f_50016_.m_49966_(), 3);
			// "Success" is sent only to players, and only when m_5776_ on their level is false.
			// The block is replaced regardless of the entity type.
			if (entity instanceof Player player) {
				if (!player.m_9236_().m_5776_())
					player.m_5661_(Component.m_237113_("Success"), (false));
			}
		} else {
			// This message covers an empty position as well as any other block there.
			if (entity instanceof Player player) {
				if (!player.m_9236_().m_5776_())
					player.m_5661_(Component.m_237113_("Error: There is no data exists"), (false));
			}
		}
	}
}
