/*
 * Runs the action named by the command's "name" argument through CgRunActionCodeLevelProcedure.
 * The action is read from the block at the entity's stored datax, datay and dataz, while x, y and
 * z become the position where commands run.
 */
package net.evlazo.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class CgRunActionProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// If the entity lacks the capability, a fresh PlayerVariables supplies the block
		// coordinates.
		CgRunActionCodeLevelProcedure.execute(world, ((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax), x,
				((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay), y,
				((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz), z, StringArgumentType.getString(arguments, "name"));
	}
}
