/*
 * Removes the entry named by the command's name argument from the gamelist of the block at the
 * player's chosen data block position, then reports the outcome to the player. It first checks
 * that the full entry text is in the list. Then, on the server only, it cuts that text out, writes
 * the shorter list back under the same key and calls m_7260_ on the position. Every read rebuilds
 * the position from the capability's datax, datay and dataz, and looks up the block entity again
 * through an identical anonymous helper that returns "" when none is found.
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

/**
 * Deletes one entry from the "gamelist" string stored in the persistent data of the block entity
 * at the coordinates held in the player's variables. Each entry is stored as "/name\".
 */
public class CgBasicListRemoveElementProcedure {
	/**
	 * The command must define a string argument called name; StringArgumentType.getString throws
	 * if it is absent.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// A null entity returns with no message.
		if (entity == null)
			return;
		// Looks for the whole entry "/name\", so a name that is only part of a longer entry is
		// not found. For example, "ab" is not found in "/abc\".
		if ((new Object() {
			// A missing block entity gives "", which contains no entry, so the check fails and the
			// error branch runs.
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
				"gamelist").contains("/" + StringArgumentType.getString(arguments, "name") + "\\"))) {
			// On the client the write is skipped, and the messages below go only to server-side
			// players, so a run on the client has no effect.
			if (!world.m_5776_()) {
				// The coordinates are read from the capability on every use. If the entity lacks
				// the capability, a new default PlayerVariables supplies them, so the position is
				// whatever that default holds.
				BlockPos _bp = BlockPos.m_274561_(
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datax,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datay,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).dataz);
				BlockEntity _blockEntity = world.m_7702_(_bp);
				// The state is read before the write so that the m_7260_ call below can pass it.
				BlockState _bs = world.m_8055_(_bp);
				// If there is no block entity, nothing is written, but the success message below
				// is still sent.
				if (_blockEntity != null)
					_blockEntity.getPersistentData().m_128359_("gamelist",
							((new Object() {
								// The new list is the old one with the found text replaced by "".
								// String.replace drops every occurrence, so an entry stored twice
								// is removed both times.
								public String getValue(LevelAccessor world, BlockPos pos, String tag) {
									BlockEntity blockEntity = world.m_7702_(pos);
									if (blockEntity != null)
										return blockEntity.getPersistentData().m_128461_(tag);
									return "";
								}
							}.getValue(world,
									BlockPos.m_274561_(
											(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
													null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
											(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
													null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
											(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
													null).orElse(new CustomgameModVariables.PlayerVariables()))
													.dataz),
									"gamelist")).replace(new Object() {
										// The cut runs from the entry's opening slash through its
										// closing backslash. For example, with the list
										// "/abc\/de\" and the name "de": the start is 5, the
										// backslash search begins at 5 + 2 + 1 = 8 and finds 8, so
										// the end is 9. The text "/de\" is cut, leaving "/abc\".
										public String getValue(LevelAccessor world, BlockPos pos, String tag) {
											BlockEntity blockEntity = world.m_7702_(pos);
											if (blockEntity != null)
												return blockEntity.getPersistentData().m_128461_(tag);
											return "";
										}
									}.getValue(world,
											BlockPos.m_274561_(
													(entity.getCapability(
															CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new CustomgameModVariables.PlayerVariables()))
															.datax,
													(entity.getCapability(
															CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new CustomgameModVariables.PlayerVariables()))
															.datay,
													(entity.getCapability(
															CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new CustomgameModVariables.PlayerVariables()))
															.dataz),
											"gamelist").substring(new Object() {
												// Start of the cut: the index where the full entry
												// first begins, found again here after the contains
												// check above.
												public String getValue(LevelAccessor world, BlockPos pos, String tag) {
													BlockEntity blockEntity = world.m_7702_(pos);
													if (blockEntity != null)
														return blockEntity.getPersistentData().m_128461_(tag);
													return "";
												}
											}.getValue(world,
													BlockPos.m_274561_((entity
															.getCapability(
																	CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																	null)
															.orElse(new CustomgameModVariables.PlayerVariables())).datax,
															(entity
																	.getCapability(
																			CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																			null)
																	.orElse(new CustomgameModVariables.PlayerVariables())).datay,
															(entity
																	.getCapability(
																			CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																			null)
																	.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
													"gamelist").indexOf("/" + StringArgumentType.getString(arguments, "name") + "\\", 0),
											new Object() {
												// End of the cut: the first backslash at or after
												// start plus name length plus one, which is the
												// entry's own closing backslash, plus one so the
												// substring includes it.
												public String getValue(LevelAccessor world, BlockPos pos, String tag) {
													BlockEntity blockEntity = world.m_7702_(pos);
													if (blockEntity != null)
														return blockEntity.getPersistentData().m_128461_(tag);
													return "";
												}
											}.getValue(world,
													BlockPos.m_274561_(
															(entity
																	.getCapability(
																			CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																			null)
																	.orElse(new CustomgameModVariables.PlayerVariables())).datax,
															(entity
																	.getCapability(
																			CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																			null)
																	.orElse(new CustomgameModVariables.PlayerVariables())).datay,
															(entity
																	.getCapability(
																			CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY,
																			null)
																	.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
													"gamelist").indexOf("\\",
															new Object() {
																// This inner lookup repeats the start index so that
																// the backslash search can begin past the name.
																public String getValue(LevelAccessor world, BlockPos pos, String tag) {
																	BlockEntity blockEntity = world.m_7702_(pos);
																	if (blockEntity != null)
																		return blockEntity.getPersistentData()
																				.m_128461_(tag);
																	return "";
																}
															}.getValue(world,
																	BlockPos.m_274561_(
																			entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																					.orElse(new CustomgameModVariables.PlayerVariables()).datax,
																			entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																					.orElse(new CustomgameModVariables.PlayerVariables()).datay,
																			entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																					.orElse(new CustomgameModVariables.PlayerVariables()).dataz),
																	"gamelist").indexOf("/" + StringArgumentType.getString(arguments, "name") + "\\",
																	0) + StringArgumentType.getString(arguments, "name").length() + 1)
													+ 1),
									"")));
				// The unchanged state is passed as both the old and the new state, because only
				// the block-entity data changed.
				if (world instanceof Level _level)
					_level.m_7260_(_bp, _bs, _bs, 3);
			}
			// Only a server-side player gets the text, so it is shown once.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Successfuly deleted"), (false));
		} else {
			// Reached when the entry is missing, or when no block entity stands at the stored
			// position.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: This \"\" does not exist"), (false));
		}
	}
}
