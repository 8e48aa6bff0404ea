/*
 * Removes every group entry from the "groups" string held in the persistent data of the block
 * entity at the position stored in the entity's player variables (datax, datay, dataz), and drops
 * the scoreboard team with the same name for each entry. The work runs only when the block's
 * "status" property reads false or is missing; otherwise a player entity is told the status is not
 * Disabled. Entries have the form "/name\" and are peeled off one per loop pass until none is
 * left. The tag is read again from the block entity at every step, so each pass sees what the
 * previous pass wrote, and the final check reports success on an empty tag or a syntax error on
 * leftover text.
 */
package net.evlazo.procedures;

import net.evlazo.network.CustomgameModVariables;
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

public class CgGroupClearAllProcedure {

	/**
	 * Recomputes the block position from the capability at every use instead of keeping it in a
	 * local; each getCapability call falls back to a fresh PlayerVariables when the entity has no
	 * such capability.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns silently, because both the position and the reply recipient come
		// from it.
		if (entity == null)
			return;
		// Looks up a property named "status" on the block's state definition. If the block has no
		// such property, or it is not a BooleanProperty, the ternary yields false and clearing
		// goes ahead. For example, a block with status=true skips to the error branch, while a
		// block without any status property is treated like status=false.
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
			// Each pass handles only the first "/name\" entry, and the loop runs while the tag
			// still holds one; text that is not an entry stays and is reported as a syntax
			// error below. getValue returns "" when no block entity is at the position, so that
			// case never enters the loop.
			while (new Object() {
				// Anonymous helper, repeated for every read, that returns the string stored under
				// the tag in the block entity's persistent data, or "" when the position has no
				// block entity.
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
					.matches("[^/\\\\]*/[^\\\\]*\\\\.*")) {
				// The team lookup needs a Level, so on another LevelAccessor only the tag is
				// edited.
				if (world instanceof Level _level) {
					// The team name is the text between the first "/" and the first "\". For
					// "/red\/blue\" indexOf gives 0 and 4, so substring(1, 4) is "red". The loop's
					// regex allows no "\" before the first "/", so the start index never passes
					// the end index.
					PlayerTeam _teamsrm = _level.m_6188_().m_83489_(new Object() {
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
							.substring(new Object() {
								public String getValue(LevelAccessor world, BlockPos pos, String tag) {
									BlockEntity blockEntity = world.m_7702_(pos);
									if (blockEntity != null)
										return blockEntity.getPersistentData().m_128461_(tag);
									return "";
								}
							}.getValue(
									world,
									BlockPos.m_274561_(
											(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new CustomgameModVariables.PlayerVariables())).datax,
											(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new CustomgameModVariables.PlayerVariables())).datay,
											(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
									"groups")
									.indexOf("/", 0)
									+ 1,
									new Object() {
										public String getValue(LevelAccessor world, BlockPos pos, String tag) {
											BlockEntity blockEntity = world.m_7702_(pos);
											if (blockEntity != null)
												return blockEntity.getPersistentData().m_128461_(tag);
											return "";
										}
									}.getValue(
											world,
											BlockPos.m_274561_(
													(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
															null)
															.orElse(new CustomgameModVariables.PlayerVariables())).datax,
													(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
															null)
															.orElse(new CustomgameModVariables.PlayerVariables())).datay,
													(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
															null)
															.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
											"groups")
											.indexOf("\\", 0)));
					// A missing team is skipped, so an entry whose team no longer exists is still
					// removed from the tag below.
					if (_teamsrm != null)
						_level.m_6188_().m_83475_(_teamsrm);
				}
				// The tag is rewritten only when m_5776_ is false; the write is what moves the
				// loop toward its end.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CustomgameModVariables.PlayerVariables())).datax,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CustomgameModVariables.PlayerVariables())).datay,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CustomgameModVariables.PlayerVariables())).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					// The state is read before the data edit so it can be passed on unchanged to
					// the update call.
					BlockState _bs = world.m_8055_(_bp);
					// Cuts the entry from the first "/" through the first "\" inclusive and
					// replaces every occurrence of it with "", so duplicates of one name vanish in
					// a single pass. Example: "/red\/blue\" gives substring(0, 5) = "/red\",
					// leaving "/blue\". With "x/red\" the entry goes and "x" stays, which no
					// longer matches the regex, so the loop ends and the syntax error message
					// follows.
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
										BlockPos.m_274561_(
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new CustomgameModVariables.PlayerVariables())).datax,
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new CustomgameModVariables.PlayerVariables())).datay,
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
										"groups")).replace(
												(new Object() {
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
														"groups")).substring(new Object() {
															public String getValue(LevelAccessor world, BlockPos pos, String tag) {
																BlockEntity blockEntity = world.m_7702_(pos);
																if (blockEntity != null)
																	return blockEntity.getPersistentData().m_128461_(tag);
																return "";
															}
														}.getValue(
																world,
																BlockPos.m_274561_(
																		(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																				null)
																				.orElse(new CustomgameModVariables.PlayerVariables())).datax,
																		(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																				null)
																				.orElse(new CustomgameModVariables.PlayerVariables())).datay,
																		(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																				null)
																				.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
																"groups")
																.indexOf("/", 0),
														new Object() {
															public String getValue(LevelAccessor world, BlockPos pos, String tag) {
																BlockEntity blockEntity = world.m_7702_(pos);
																if (blockEntity != null)
																	return blockEntity.getPersistentData().m_128461_(tag);
																return "";
															}
														}.getValue(
																world,
																BlockPos.m_274561_(
																		(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																				null)
																				.orElse(new CustomgameModVariables.PlayerVariables())).datax,
																		(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																				null)
																				.orElse(new CustomgameModVariables.PlayerVariables())).datay,
																		(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																				null)
																				.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
																"groups")
																.indexOf("\\", 0)
																+ 1),
														""));
					// Passes the same state as old and new state with flag 3 after the data
					// change, so the block's update is sent without altering its state.
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
			}
			// An empty tag after the loop means every entry was removed; a position with no block
			// entity also reads as "" and so reports success.
			if (new Object() {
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
					.isEmpty()) {
				// Messages go only to Player entities and only where m_5776_ is false for the
				// player's level; the second argument is false here as in every reply.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Successfuly deleted all groups"), (false));
			} else {
				// Reached when text remains that is not a whole "/name\" entry, such as a name
				// missing its closing "\".
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Error: Syntax error"), (false));
			}
		} else {
			// Reached when the block's "status" property is a BooleanProperty that is true.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), (false));
		}
	}
}
