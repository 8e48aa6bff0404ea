/*
 * Registers a new named script on the block whose coordinates sit in the entity's player-variables
 * capability, then opens the script editor for it. After the same status gate as clear-all, the
 * command's "name" argument is appended to the block entity's "scripts" list as /name\ and its
 * "<name>-script" value is set empty. The entity's "scripteditor" tag is pointed at that key. For
 * a server player, the editor menu then opens at the x, y, z passed in, which need not be the
 * capability's block. A name already in the list ends in an error message instead.
 */
package net.evlazo.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import io.netty.buffer.Unpooled;

import net.evlazo.network.CustomgameModVariables;
import net.evlazo.world.inventory.ScriptCreationMenu;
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

public class CgScriptCreateProcedure {
	/**
	 * StringArgumentType.getString throws if the command context has no "name" argument, so every
	 * caller's command must define it.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// Same gate as clear-all: the block's boolean "status" property must be false, and a
		// block without it passes too.
		if (!((world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)))
						.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty statusProp
								? (world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)))
												.m_61143_(statusProp)
								: false)) {
			// Duplicate test is a plain substring check for "/name\". With "scripts" = "/a\/b\",
			// name "b" is rejected and name "c" is accepted.
			if (!(new Object() {
						public String getValue(LevelAccessor world, BlockPos pos, String tag) {
							BlockEntity blockEntity = world.m_7702_(pos);
							if (blockEntity != null)
								return blockEntity.getPersistentData().m_128461_(tag);
							return "";
						}
					}.getValue(world, BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "scripts"))
							.contains("/" + StringArgumentType.getString(arguments, "name") + "\\")) {
				// Appends after re-reading the current list, so "/a\" with name "b" becomes
				// "/a\/b\". With no block entity nothing is stored, yet the editor still opens
				// below.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData()
								.m_128359_("scripts", (new Object() {
									public String getValue(LevelAccessor world, BlockPos pos, String tag) {
										BlockEntity blockEntity = world.m_7702_(pos);
										if (blockEntity != null)
											return blockEntity.getPersistentData().m_128461_(tag);
										return "";
									}
								}.getValue(world, BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz), "scripts") + "/"
										+ StringArgumentType.getString(arguments, "name") + "\\"));
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// Runs after the list update and sets the new script body to "", overwriting any
				// value left under that key.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_((StringArgumentType.getString(arguments, "name") + "-script"), (""));
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// Not guarded by the side check, so this tag is written on either side. It holds
				// the key just created, for example "b-script".
				entity.getPersistentData().m_128359_("scripteditor", (StringArgumentType.getString(arguments, "name") + "-script"));
				// Only a server player gets a screen; other entities get just the data changes
				// above.
				if (entity instanceof ServerPlayer _ent) {
					// Built from the x, y, z parameters, not from the capability coordinates used
					// for every read and write above.
					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
					// Forge's NetworkHooks.openScreen also writes the given position into the data
					// sent to the client for this menu.
					NetworkHooks.openScreen(_ent, new MenuProvider() {
						@Override
						public Component m_5446_() {
							// Title shown for the opened menu.
							return Component.m_237113_("ScriptCreation");
						}

						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
							// The menu gets a fresh buffer holding only the block position.
							return new ScriptCreationMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
						}
					}, _bpos);
				}
			} else {
				// The name already appears as /name\ in the block's list, so nothing is changed
				// and no editor opens.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Error: Script already exists"), false);
			}
		} else {
			// Reached when the block's "status" property is true.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), false);
		}
	}
}
