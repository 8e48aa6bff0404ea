/*
 * Adds a named action to a block chosen by the player's saved datax/datay/dataz coordinates and
 * opens the action editor for it. The command argument "name" is checked against the block
 * entity's "actions" list of /name\ entries. A new name is appended there, an empty
 * "<name>-action" tag is created, the entity is marked with the action being edited, and a
 * ServerPlayer gets the ActionCreation menu. A duplicate name or a true status instead ends in a
 * chat error.
 */
package net.evlazo.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import io.netty.buffer.Unpooled;

import net.evlazo.network.CustomgameModVariables;
import net.evlazo.world.inventory.ActionCreationMenu;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraftforge.network.NetworkHooks;

/**
 * Holds only the static execute entry point and keeps no state between calls.
 */
public class CgActionCreateProcedure {
	/**
	 * Registers a new action name on the block at the player's datax/datay/dataz position, then
	 * opens the editor for it. This only happens while that block's "status" property is false,
	 * and a block lacking that property passes the same way. The editor screen is opened at x,
	 * y, z, not at the stored block position.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// Without an entity there are no saved coordinates to read, so the call does nothing.
		if (entity == null)
			return;
		if ((world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay, entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz))
				.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty statusProp && world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomgameModVariables.PlayerVariables()).datax, entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
						entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)).m_61143_(statusProp)) == false) {
			// Matching the whole /name\ entry keeps names that share a prefix apart: with
			// "/running\" stored, "run" is not found and gets added. A missing block entity reads
			// as an empty list, so any name passes.
			if (!(new Object() {
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}
					.getValue(world,
							BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
									entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
									entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz),
					"actions")).contains("/" + StringArgumentType.getString(arguments, "name") + "\\")) {
				// Appends to the list as read again at write time: "/jump\" plus name "run" gives
				// "/jump\/run\". Skipped where m_5776_() is true, and then the name is not
				// recorded on the block.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("actions",
								(new Object() {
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
										"actions"))
										+ "/" + StringArgumentType.getString(arguments, "name") + "\\");
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// Creates the action's own tag, empty, under the name plus "-action", the same key
				// the clear-all procedure empties for each listed entry.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_(StringArgumentType.getString(arguments, "name") + "-action", "");
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// Stored on the entity itself rather than the block, and written before the screen
				// opens, on either side.
				entity.getPersistentData().m_128359_("actioneditor", StringArgumentType.getString(arguments, "name") + "-action");
				if (entity instanceof ServerPlayer _ent) {
					// The screen position comes from the x, y, z arguments converted to a block
					// position, not from the saved datax/datay/dataz coordinates.
					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
					// The trailing _bpos argument is written into the extra data sent with the
					// open request, so the client-side menu can read the same position.
					NetworkHooks.openScreen(_ent, new MenuProvider() {
						@Override
						public Component m_5446_() {
							return Component.m_237113_("ActionCreation");
						}

						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
							// The server-side menu gets its own buffer holding _bpos, matching the
							// extra data the client receives.
							return new ActionCreationMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
						}
					}, _bpos);
				}
			} else {
				// Nothing is written when the name already exists, so the existing entry and its
				// "-action" tag are left untouched.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Error: Action already exists"), false);
			}
		} else {
			// Reached when the status property is true; the name is never checked in this case.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), false);
		}
	}
}
