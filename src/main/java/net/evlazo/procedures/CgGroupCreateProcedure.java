/*
 * Adds a group named by the command's "name" argument: it appends "/name\" to the "groups" string
 * in the persistent data of the block entity at the position from the entity's player variables,
 * then creates a scoreboard team with that name. As with clearing, it runs only when the block's
 * boolean "status" property is false or missing. A name already stored as a whole entry is
 * rejected with an error and nothing is changed.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CgGroupCreateProcedure {

	/**
	 * The command context must carry a string argument "name"; it is read afresh at every use
	 * rather than stored.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// Same status test as clearing: a missing or non-boolean "status" property counts as
		// false, and only a true value leads to the error branch.
		if ((world.m_8055_(BlockPos.m_274561_(
				(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomgameModVariables.PlayerVariables())).datax,
				(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomgameModVariables.PlayerVariables())).datay,
				(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomgameModVariables.PlayerVariables())).dataz))
				.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty booleanProp
				? world.m_8055_(BlockPos.m_274561_(
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datax,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datay,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).dataz))
						.m_61143_(booleanProp)
						: false) == false) {
			// Only the whole entry "/name\" counts as existing, so "re" can still be created once
			// "/red\" is stored.
			if (!new Object() {
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}
					.getValue(world,
							BlockPos.m_274561_(
									(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new CustomgameModVariables.PlayerVariables())).datax,
									(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new CustomgameModVariables.PlayerVariables())).datay,
									(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
							"groups")
					.contains("/" + StringArgumentType.getString(arguments, "name") + "\\")) {
				// The tag is written only when m_5776_ is false; the success message and the team
				// creation below run regardless.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CustomgameModVariables.PlayerVariables())).datax,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CustomgameModVariables.PlayerVariables())).datay,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CustomgameModVariables.PlayerVariables())).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					// The state is captured before the write so it can be passed as both old and
					// new state to the update.
					BlockState _bs = world.m_8055_(_bp);
					// Appends the new entry to the end of the existing string, for example "/red\"
					// plus name "blue" gives "/red\/blue\", and an empty or absent tag gives
					// "/blue\". Without a block entity nothing is stored.
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("groups",
								new Object() {
									public String getValue(LevelAccessor world, BlockPos pos, String tag) {
										BlockEntity blockEntity = world.m_7702_(pos);
										if (blockEntity != null)
											return blockEntity.getPersistentData().m_128461_(tag);
										return "";
									}
								}.getValue(world,
										BlockPos.m_274561_(
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new CustomgameModVariables.PlayerVariables())).datax,
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new CustomgameModVariables.PlayerVariables())).datay,
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
										"groups")
										+ "/"
										+ StringArgumentType.getString(arguments, "name")
										+ "\\");
					// Flag 3 with an unchanged state sends the block's update after its data
					// changed.
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// The success message is sent even when no block entity was present to store the
				// entry.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("Successfuly created group " + StringArgumentType.getString(arguments, "name")),
							(false));
				// Creates the team through m_83492_ with the raw name on any Level, outside the
				// m_5776_ guard used for the tag write.
				if (world instanceof Level _level)
					_level.m_6188_().m_83492_(StringArgumentType.getString(arguments, "name"));
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Error: Group already exists"), (false));
			}
		} else {
			// Reached when the block's "status" property is a BooleanProperty that is true;
			// neither the tag nor the teams are touched.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), (false));
		}
	}
}
