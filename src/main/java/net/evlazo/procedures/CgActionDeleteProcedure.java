/*
 * Removes a named action from the block entity at the coordinates held in the entity's player
 * variables datax, datay and dataz, and tells the player how it went. The removal is allowed only
 * when that block's "status" boolean property is false. When it is allowed, two separate
 * server-side steps run in order. The first cuts the entry "/name\" out of the "actions" text. The
 * second sets the "<name>-action" text to "". Each step ends with a block update. Every read of
 * the position repeats the capability lookup rather than keeping it in a local variable.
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

public class CgActionDeleteProcedure {
	/**
	 * The command context must carry a "name" string argument, which is read again each time it is
	 * used. A null entity ends the call before anything is read or sent.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// The "status" property is looked up by name on the block's state definition and read only
		// if it is a BooleanProperty. If the block has no such property, the instanceof test fails
		// and the else branch at the end runs. When the entity lacks the capability, orElse
		// supplies a fresh PlayerVariables, so the coordinates come from that object's default
		// fields.
		if (((world.m_8055_(BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomgameModVariables.PlayerVariables())).datax, (entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
						(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz))).m_60734_().m_49965_()
						.m_61081_("status") instanceof BooleanProperty statusProp
						&& world.m_8055_(BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datax, (entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).datay, (entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CustomgameModVariables.PlayerVariables())).dataz)).m_61143_(statusProp)) == false) {
			// Looks for the whole entry "/name\" in the "actions" text, so a name that is only
			// part of a longer entry is not found. A missing block entity reads as an empty list.
			if ((new Object() {
				// Returns the string stored under tag in the persistent data of the block entity
				// at pos, or "" when there is no block entity there. Each later copy of this
				// helper behaves the same way.
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}.getValue(world, BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
					(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CustomgameModVariables.PlayerVariables())).datay,
					(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz), "actions"))
							.contains("/" + StringArgumentType.getString(arguments, "name") + "\\")) {
				// The edit runs only when the world is not client side, so the stored text changes
				// on the server only.
				if (!world.m_5776_()) {
					// The position is rebuilt here from the three player variables through the
					// same capability lookup used for the checks above.
					BlockPos _bp = BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz);
					// Worked example: actions "/jump\/run\" and name "run". The entry "/run\" is
					// at 6, where the cut starts. The backslash that closes it is at 6 + 3 + 1 = 10,
					// so substring(6, 11) is "/run\" and the result is "/jump\". replace also drops
					// any identical copy elsewhere in the text.
					BlockEntity _blockEntity = world.m_7702_(_bp);
					// The state is read before the edit so the same value can be passed as both
					// old and new state in the update below. The block itself is never replaced.
					BlockState _bs = world.m_8055_(_bp);
					// cut the entry "/name\" out of the actions list
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("actions", ((new Object() {
							// The full "actions" text is read again for the replace target and for
							// each index. The start index is where the exact entry "/name\"
							// begins, which the contains check above has already found.
							public String getValue(LevelAccessor world, BlockPos pos, String tag) {
								BlockEntity blockEntity = world.m_7702_(pos);
								if (blockEntity != null)
									return blockEntity.getPersistentData().m_128461_(tag);
								return "";
							}
						}.getValue(world, BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
								(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
								(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz), "actions"))
										.replace(new Object() {
											public String getValue(LevelAccessor world, BlockPos pos, String tag) {
												BlockEntity blockEntity = world.m_7702_(pos);
												if (blockEntity != null)
													return blockEntity.getPersistentData().m_128461_(tag);
												return "";
											}
										}.getValue(world, BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz), "actions")
										.substring(new Object() {
											public String getValue(LevelAccessor world, BlockPos pos, String tag) {
												BlockEntity blockEntity = world.m_7702_(pos);
												if (blockEntity != null)
													return blockEntity.getPersistentData().m_128461_(tag);
												return "";
											}
										}.getValue(world, BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
												(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz), "actions")
												.indexOf("/" + StringArgumentType.getString(arguments, "name") + "\\", 0), new Object() {
													// The search for the closing backslash begins at
													// start + name length + 1, the position of the
													// entry's own closing backslash. The added 1 makes
													// the substring end just after it, so the backslash
													// is included in the cut.
													public String getValue(LevelAccessor world, BlockPos pos, String tag) {
														BlockEntity blockEntity = world.m_7702_(pos);
														if (blockEntity != null)
															return blockEntity.getPersistentData().m_128461_(tag);
														return "";
													}
												}.getValue(world, BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new CustomgameModVariables.PlayerVariables())).datax,
														(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new CustomgameModVariables.PlayerVariables())).datay,
														(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
														"actions")
												.indexOf("\\", new Object() {
													public String getValue(LevelAccessor world, BlockPos pos, String tag) {
														BlockEntity blockEntity = world.m_7702_(pos);
														if (blockEntity != null)
															return blockEntity.getPersistentData().m_128461_(tag);
														return "";
													}
												}.getValue(world, BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new CustomgameModVariables.PlayerVariables())).datax,
														(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new CustomgameModVariables.PlayerVariables())).datay,
														(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new CustomgameModVariables.PlayerVariables())).dataz),
														"actions")
														.indexOf("/" + StringArgumentType.getString(arguments, "name") + "\\", 0) + StringArgumentType.getString(arguments, "name").length() + 1)
												+ 1), "")));
					// Flags 3, with the same state before and after, only signal a block update.
					// They do not alter the block.
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// A second, independent server-side step fetches the position, block entity and
				// state again before clearing the description.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datax,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).datay,
							(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables())).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					// The description tag "<name>-action" is overwritten with "" rather than
					// removed from the persistent data. With no block entity at the position,
					// nothing is written.
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_(StringArgumentType.getString(arguments, "name") + "-action", "");
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// The success reply is sent even if neither step found a block entity to write to.
				// Replies go only to a Player and only when its level is not client side.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Successfuly deleted"), false);
			} else {
				// Reached when the exact entry "/name\" is absent from "actions". This includes
				// the case where no block entity exists and the text reads as "".
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Error: This action does not exist"), false);
			}
		} else {
			// Reached when the "status" property is true, missing, or not a boolean.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), false);
		}
	}
}
