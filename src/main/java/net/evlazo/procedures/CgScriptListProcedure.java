/*
 * Sends the calling player the raw "scripts" tag of the block entity at the position saved in the
 * entity's player variables. There is no formatting, so entries show back to back in the form
 * "/name\", as in "/a\/b\". No status check is made, and only a server-side player gets the reply.
 */
package net.evlazo.procedures;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CgScriptListProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_(new Object() {
				// An absent block entity yields an empty string, so the player then receives an
				// empty message.
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}.getValue(world, BlockPos.m_274561_(
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "scripts")),
					false);
	}
}
