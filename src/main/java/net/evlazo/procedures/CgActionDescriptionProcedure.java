/*
 * Sends the player, as a chat message, the text stored under "<name>-action" in the block entity
 * at the coordinates from the entity's datax, datay and dataz variables. Nothing is changed.
 */
package net.evlazo.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CgActionDescriptionProcedure {
	/**
	 * The message goes only to a Player whose level is not client side. A null entity returns at
	 * once.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_(new Object() {
				// Returns "" when no block entity exists at pos, so the player then gets an empty
				// message instead of an error.
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}.getValue(world, BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
					(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
					(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz),
					StringArgumentType.getString(arguments, "name") + "-action")), false);
	}
}
