/*
 * Removes one named script from the block entity at the position saved in the calling entity's
 * player variables (datax, datay, dataz). It acts only when that block's boolean status property
 * reads false, and only if the block's "scripts" tag holds the entry "/name\" for the command's
 * name argument. On a match it cuts that entry out of "scripts" and then empties the separate
 * "name-script" tag. After each write the level is notified of the block. The player is told of
 * success, a missing script or a block that is not Disabled.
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

public class CgScriptDeleteProcedure {
	/**
	 * The command context must supply a string argument "name". The block position is rebuilt from
	 * the capability at every use, so all reads and writes in one call hit the same block only
	 * while those fields stay unchanged. Tag writes happen only when world is not client side, and
	 * replies go only to a player whose own level is not client side.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// A null entity has no player variables from which to find the block, so the command
		// silently does nothing.
		if (entity == null)
			return;
		// A block with no boolean "status" property passes this test as a Disabled block does; an
		// enabled block gets the "not Disabled" reply. An entity without the capability falls back
		// to a fresh PlayerVariables, so that object's default coordinates are used.
		if (((world.m_8055_(BlockPos.m_274561_(
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)))
				.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty statusProp
						&& (world.m_8055_(BlockPos.m_274561_(
								entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
								entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
								entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)))
								.m_61143_(statusProp)) == false) {
			// The helper object reads a string tag from the block entity at a position. Matching
			// needs the whole entry with both delimiters, so name "a" is not found in "/ab\".
			if (new Object() {
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					// With no block entity at the position the helper yields an empty string, so
					// the contains test fails and the player hears that the script does not exist.
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}.getValue(world, BlockPos.m_274561_(
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "scripts")
					.contains("/" + StringArgumentType.getString(arguments, "name") + "\\")) {
				// Each entry is a slash, the name, then a backslash. The cut runs from the slash
				// of the entry "/name\" through the backslash that closes it. For example,
				// "/a\/b\" with name "b" gives indices 3 to 6, cuts "/b\" and leaves "/a\".
				if (!world.m_5776_()) {
					// The block entity and its current state are both taken before the write. That
					// state goes in as both old and new to the update call below, because only tag
					// data changes here.
					BlockPos _bp = BlockPos.m_274561_(
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					// The new text is "scripts" with the cut entry replaced by an empty string.
					// String.replace acts on every occurrence, so if the same entry was stored
					// twice, both copies are removed.
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("scripts",
								new Object() {
									public String getValue(LevelAccessor world, BlockPos pos, String tag) {
										BlockEntity blockEntity = world.m_7702_(pos);
										if (blockEntity != null)
											return blockEntity.getPersistentData().m_128461_(tag);
										return "";
									}
								}.getValue(world, BlockPos.m_274561_(
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "scripts")
										.replace(new Object() {
											public String getValue(LevelAccessor world, BlockPos pos, String tag) {
												BlockEntity blockEntity = world.m_7702_(pos);
												if (blockEntity != null)
													return blockEntity.getPersistentData().m_128461_(tag);
												return "";
											}
										}.getValue(world, BlockPos.m_274561_(
												entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
												entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
												entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "scripts")
												.substring(new Object() {
													public String getValue(LevelAccessor world, BlockPos pos, String tag) {
														BlockEntity blockEntity = world.m_7702_(pos);
														if (blockEntity != null)
															return blockEntity.getPersistentData().m_128461_(tag);
														return "";
													}
												}.getValue(world, BlockPos.m_274561_(
														entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
														entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
														entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "scripts")
														.indexOf("/" + StringArgumentType.getString(arguments, "name") + "\\", 0),
														new Object() {
															// The end index comes from a search for a backslash
															// that starts at the entry's start plus the name
															// length plus one. That is the position of the
															// entry's own closing backslash, and the added one
															// makes substring include it.
															public String getValue(LevelAccessor world, BlockPos pos, String tag) {
																BlockEntity blockEntity = world.m_7702_(pos);
																if (blockEntity != null)
																	return blockEntity.getPersistentData().m_128461_(tag);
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
																"scripts")
																.indexOf("\\",
																		new Object() {
																			public String getValue(LevelAccessor world, BlockPos pos, String tag) {
																				BlockEntity blockEntity = world.m_7702_(pos);
																				if (blockEntity != null)
																					return blockEntity.getPersistentData().m_128461_(tag);
																				return "";
																			}
																		}.getValue(world, BlockPos.m_274561_(
																				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																						.orElse(new CustomgameModVariables.PlayerVariables()).datax,
																				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																						.orElse(new CustomgameModVariables.PlayerVariables()).datay,
																				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																						.orElse(new CustomgameModVariables.PlayerVariables()).dataz),
																				"scripts")
																				.indexOf("/" + StringArgumentType.getString(arguments, "name") + "\\", 0) + StringArgumentType.getString(arguments, "name").length() + 1)
																+ 1),
												""));
					// Only a Level can take the update call. The state read before the write is
					// passed unchanged, so the block's state itself is untouched.
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// The script's text lives under its own key, the name plus "-script". It is set to
				// an empty string rather than removed, so a later description command for this
				// name shows empty text.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_(StringArgumentType.getString(arguments, "name") + "-script", "");
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// Success is reported once both the list entry and the script text have been
				// handled.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Successfuly deleted"), false);
			} else {
				// Reached when "scripts" lacks the exact "/name\" entry; no tag is changed on this
				// path.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Error: This script does not exist"), false);
			}
		} else {
			// Reached only when the block's status is true; nothing is read or written on this
			// path.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), false);
		}
	}
}
