/*
 * Handles a command that removes a named trigger from the block at the player's stored target
 * position. It uses the same status gate and "/name\" existence test as creation. Then, on the
 * server, it rewrites the block entity's "triggers" string with that entry cut out and blanks the
 * "name-trigger" text, sending a block update after each write. Chat messages report success, a
 * missing trigger or a blocked status. Each value is read afresh from the capability and the block
 * entity, which is why the tag-reading helper is repeated throughout the slicing expression.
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

public class CgTriggerDeleteProcedure {

	/**
	 * Needs a "name" string argument. It takes no x, y, z, since no screen is opened here.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// Refuses deletion when the target block's boolean "status" is true, by the same rule
		// creation uses. The final else sends the error in that case.
		if (!(world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)).m_60734_().m_49965_()
						.m_61081_("status") instanceof BooleanProperty statusProp
								&& world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)).m_61143_(statusProp) == true)) {
			// Existence is the same whole-entry test "/name\" used when creating.
			if ((new Object() {
				// Reads a string tag and returns "" for a missing block entity or a missing tag.
				// So with no block entity the existence test fails and the "does not exist" error
				// is sent.
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}.getValue(world, BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
					entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "triggers")
					.contains("/" + StringArgumentType.getString(arguments, "name") + "\\"))) {
				// Cuts the entry out of the list. The slice starts at the "/" of the entry
				// "/name\" and ends one past the "\" that closes it. Example: list "/a\/door\"
				// with name "door" gives start 3, "\" at 8, end 9. The slice is "/door\" and the
				// result is "/a\". replace removes every copy of the slice, not just the first.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					// _bs is read only to pass as both old and new state to the block update after
					// the write.
					BlockState _bs = world.m_8055_(_bp);
					// The existence check already ran on this same list, so indexOf below finds
					// the entry and substring gets a valid start rather than -1.
					if (_blockEntity != null)
						_blockEntity.getPersistentData()
								.m_128359_("triggers",
										((new Object() {
											// Supplies the full list from which the slice is
											// removed.
											public String getValue(LevelAccessor world, BlockPos pos, String tag) {
												BlockEntity blockEntity = world.m_7702_(pos);
												if (blockEntity != null)
													return blockEntity.getPersistentData().m_128461_(tag);
												return "";
											}
										}.getValue(world, BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
												entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
												entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "triggers"))
												.replace((new Object() {
													public String getValue(LevelAccessor world, BlockPos pos, String tag) {
														BlockEntity blockEntity = world.m_7702_(pos);
														if (blockEntity != null)
															return blockEntity.getPersistentData().m_128461_(tag);
														return "";
													}
												}.getValue(world, BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
														entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
														entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz),
														"triggers").substring(
																(new Object() {
																	// Start of the slice is the first "/name\" in the
																	// list, searched from index 0.
																	public String getValue(LevelAccessor world, BlockPos pos, String tag) {
																		BlockEntity blockEntity = world.m_7702_(pos);
																		if (blockEntity != null)
																			return blockEntity.getPersistentData().m_128461_(tag);
																		return "";
																	}
																}.getValue(world, BlockPos.m_274561_(
																		entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
																		entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
																		entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "triggers")
																		.indexOf("/" + StringArgumentType.getString(arguments, "name") + "\\", 0)),
																new Object() {
																	// End of the slice comes from searching for "\"
																	// starting at start plus name length plus 1, which
																	// is exactly where the entry's closing backslash
																	// sits. Adding 1 makes substring include it.
																	// Backslashes inside the name are stepped over: list
																	// "/x\y\" with name "x\y" gives start 0, search from
																	// 4, "\" at 4, end 5, so the whole entry is cut.
																	public String getValue(LevelAccessor world, BlockPos pos, String tag) {
																		BlockEntity blockEntity = world.m_7702_(pos);
																		if (blockEntity != null)
																			return blockEntity.getPersistentData().m_128461_(tag);
																		return "";
																	}
																}.getValue(world, BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
																		entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
																		entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "triggers")
																		.indexOf("\\", (new Object() {
																			public String getValue(LevelAccessor world, BlockPos pos, String tag) {
																				BlockEntity blockEntity = world.m_7702_(pos);
																				if (blockEntity != null)
																					return blockEntity.getPersistentData().m_128461_(tag);
																				return "";
																			}
																		}.getValue(world,
																				BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
																						entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
																						entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz),
																				"triggers")
																				.indexOf("/" + StringArgumentType.getString(arguments, "name") + "\\", 0) + StringArgumentType.getString(arguments, "name").length() + 1)) + 1)),
										"")));
					// Sends the update for the list change. A second update follows the text write
					// below.
					if (world instanceof Level _level) {
						_level.m_7260_(_bp, _bs, _bs, 3);
					}
				}
				// Runs after the list rewrite. The "name-trigger" key stays in the tag holding "",
				// so the description command then shows an empty message for that name.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_((StringArgumentType.getString(arguments, "name") + "-trigger"), "");
					if (world instanceof Level _level) {
						_level.m_7260_(_bp, _bs, _bs, 3);
					}
				}
				// Only players on the server side get the success message. Other entities run the
				// deletion without any chat output.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Successfuly deleted"), false);
			} else if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: This trigger does not exist"), false);
		} else if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), false);
	}
}
