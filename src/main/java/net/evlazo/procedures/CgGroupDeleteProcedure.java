/*
 * Deletes a named group from the "groups" list kept in the persistent data of the block entity at
 * the position stored in the entity's datax, datay and dataz player variables. It goes ahead only
 * when that block has a boolean "status" property set to true, and only when the list holds the
 * entry "/name\" for the command's "name" argument. Each failed check sends its own error message.
 * On the server side the entry is cut from the stored string and a block update is sent; then any
 * scoreboard team of that name is removed and the player is told of success.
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
import net.minecraft.world.scores.PlayerTeam;

public class CgGroupDeleteProcedure {
	/**
	 * Each capability lookup falls back to a fresh PlayerVariables when the entity has no such
	 * capability, so the block position then comes from that object's default datax, datay and
	 * dataz.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// A block without a boolean "status" property counts as false here and gets the status
		// error, the same as one whose status is false.
		if (!(world.m_8055_(BlockPos.m_274561_(((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax),
				((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay),
				((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz)))
				.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty booleanProp ? world.m_8055_(BlockPos.m_274561_(
						((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax),
						((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay),
						((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz)))
						.m_61143_(booleanProp) : false)) {
			{
				// Reads a string tag from the block entity's persistent data. No block entity
				// gives "", and a missing tag also reads as "", so an empty or absent list fails
				// the check below.
				String groups = new Object() {
					public String getValue(LevelAccessor world, BlockPos pos, String tag) {
						BlockEntity blockEntity = world.m_7702_(pos);
						if (blockEntity != null)
							return blockEntity.getPersistentData().m_128461_(tag);
						return "";
					}
				}.getValue(world,
						BlockPos.m_274561_(((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax),
								((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay),
								((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz)),
						"groups");
				// The name is matched together with its delimiters, so "red" does not match inside
				// the entry "/reddish\".
				if (groups.contains("/" + StringArgumentType.getString(arguments, "name") + "\\")) {
					// Only the rewrite of the stored list waits for the server side; the team
					// removal below is not inside this check.
					if (!world.m_5776_()) {
						BlockPos _bp = BlockPos.m_274561_(((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax),
								((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay),
								((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz));
						BlockEntity _blockEntity = world.m_7702_(_bp);
						// The state is read only to pass it to m_7260_ as both the old and the new
						// state, because the block itself is unchanged and only its block entity
						// data differs; flag 3 goes with it.
						BlockState _bs = world.m_8055_(_bp);
						// cuts the entry "/name\" out of the list
						if (_blockEntity != null)
							_blockEntity.getPersistentData().m_128359_("groups",
									(new Object() {
										public String getValue(LevelAccessor world, BlockPos pos, String tag) {
											BlockEntity blockEntity = world.m_7702_(pos);
											if (blockEntity != null)
												return blockEntity.getPersistentData().m_128461_(tag);
											return "";
										}
									}.getValue(world,
											BlockPos.m_274561_(((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax),
													((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay),
													((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz)),
											"groups")).replace((new Object() {
												// String.replace drops every occurrence of the cut
												// text, so duplicate copies of the entry are removed
												// in the same step.
												public String getValue(LevelAccessor world, BlockPos pos, String tag) {
													BlockEntity blockEntity = world.m_7702_(pos);
													if (blockEntity != null)
														return blockEntity.getPersistentData().m_128461_(tag);
													return "";
												}
											}.getValue(world,
													BlockPos.m_274561_(((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax),
															((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay),
															((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz)),
													"groups")).substring(((new Object() {
														public String getValue(LevelAccessor world, BlockPos pos, String tag) {
															BlockEntity blockEntity = world.m_7702_(pos);
															if (blockEntity != null)
																return blockEntity.getPersistentData().m_128461_(tag);
															return "";
														}
													}.getValue(world,
															BlockPos.m_274561_(((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax),
																	((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay),
																	((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz)),
															"groups")).indexOf("/" + StringArgumentType.getString(arguments, "name") + "\\", 0)),
													((new Object() {
														// The end bound searches for the next backslash from
														// the entry's start plus the name length plus one,
														// then adds one to include it. For example, groups
														// "/red\/blue\" and name "blue" give start 5; the
														// search from 10 finds "\" at 10, so the end is 11
														// and "/blue\" is cut.
														public String getValue(LevelAccessor world, BlockPos pos, String tag) {
															BlockEntity blockEntity = world.m_7702_(pos);
															if (blockEntity != null)
																return blockEntity.getPersistentData().m_128461_(tag);
															return "";
														}
													}.getValue(world,
															BlockPos.m_274561_(((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax),
																	((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay),
																	((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz)),
															"groups")).indexOf("\\", new Object() {
																public String getValue(LevelAccessor world, BlockPos pos, String tag) {
																	BlockEntity blockEntity = world.m_7702_(pos);
																	if (blockEntity != null)
																		return blockEntity.getPersistentData().m_128461_(tag);
																	return "";
																}
															}.getValue(world,
																	BlockPos.m_274561_(((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax),
																			((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay),
																			((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz)),
																	"groups").indexOf("/" + StringArgumentType.getString(arguments, "name") + "\\", 0) + StringArgumentType.getString(arguments, "name").length() + 1)
															+ 1)),
													""));
						if (world instanceof Level _level)
							_level.m_7260_(_bp, _bs, _bs, 3);
					}
					// The group's scoreboard team goes with it, as CgGroupClearAllProcedure does,
					// so the group can be created again.
					if (world instanceof Level _level) {
						// The team is looked up by the same name; a null result means there is no
						// such team and nothing is removed.
						PlayerTeam _teamsrm = _level.m_6188_().m_83489_(StringArgumentType.getString(arguments, "name"));
						if (_teamsrm != null)
							_level.m_6188_().m_83475_(_teamsrm);
					}
					// Messages go to chat (the false flag), and only to players on the server
					// side.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Successfuly removed"), false);
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Error: This group does not exist"), false);
				}
			}
		} else {
			// Reached when the status check above fails, whether the property is missing or false.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), false);
		}
	}
}
