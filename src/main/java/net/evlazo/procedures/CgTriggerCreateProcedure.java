/*
 * Handles a command that adds a named trigger to the block at the player's stored target position,
 * which is read from the capability fields datax, datay and dataz. If the block's status gate
 * passes and the name is not yet listed, it does four things. It appends "/name\" to the block
 * entity's "triggers" string, creates an empty "name-trigger" text entry, records that key in the
 * entity's "triggereditor" tag, and opens the TriggerCreation screen for a server player.
 * Otherwise it reports an error in chat. The delete procedure searches and cuts this list format,
 * and the description procedure reads the text entry back.
 */
package net.evlazo.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import io.netty.buffer.Unpooled;

import net.evlazo.network.CustomgameModVariables;
import net.evlazo.world.inventory.TriggerCreationMenu;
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
 * Has no fields or state. Every value is read again from the capability and the world on each
 * call.
 */
public class CgTriggerCreateProcedure {

	/**
	 * world, arguments and entity drive the lookup and the name. x, y and z are used only as the
	 * position handed to the opened menu. A missing "name" argument makes getString throw.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// A null entity has no capability to read the target position from, so the call does
		// nothing.
		if (entity == null)
			return;
		// Continues only if that block's boolean "status" property is not true. A block
		// without the property continues too. Without the capability, a fresh
		// PlayerVariables is used, so its default coordinates apply.
		if (!(world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
				entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)).m_60734_().m_49965_()
						.m_61081_("status") instanceof BooleanProperty statusProp
								&& world.m_8055_(BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
										entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz)).m_61143_(statusProp) == true)) {
			// All triggers are kept in one string of entries shaped "/name\". Only that whole
			// entry counts as existing, not a name inside a longer one. With no block entity the
			// string reads as "".
			if (!(new Object() {
				// Reads one string tag from the block entity's persistent data. A tag that was
				// never written also reads as "", because getString returns an empty string for an
				// absent key.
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
				// On a client world both writes are skipped, but the editor tag below is still
				// set.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					// Appends the entry at the end, so list "/a\" with name "door" becomes
					// "/a\/door\". With no block entity nothing is stored, yet the editor tag is
					// still set and the screen still opens.
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("triggers", (new Object() {
							public String getValue(LevelAccessor world, BlockPos pos, String tag) {
								BlockEntity blockEntity = world.m_7702_(pos);
								if (blockEntity != null)
									return blockEntity.getPersistentData().m_128461_(tag);
								return "";
							}
						}.getValue(world, BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
								entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
								entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz),
								"triggers") + "/" + StringArgumentType.getString(arguments, "name") + "\\"));
					// Sends a block update for the position with the same state as old and new and
					// flags 3. The changed tag data goes out while the block itself stays the
					// same.
					if (world instanceof Level _level) {
						_level.m_7260_(_bp, _bs, _bs, 3);
					}
				}
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datax,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).datay,
							entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomgameModVariables.PlayerVariables()).dataz);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					// Starts the trigger's text as "" under the name plus "-trigger", for example
					// "door-trigger". The description command reads this key.
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_((StringArgumentType.getString(arguments, "name") + "-trigger"), "");
					if (world instanceof Level _level) {
						_level.m_7260_(_bp, _bs, _bs, 3);
					}
				}
				(entity.getPersistentData()).m_128359_("triggereditor", StringArgumentType.getString(arguments, "name") + "-trigger");
				// The "triggereditor" tag written just above names the entry being edited. Any
				// entity gets it, but only a ServerPlayer gets a screen.
				if (entity instanceof ServerPlayer _ent) {
					// The menu position comes from the command's x, y, z, not from the stored
					// target. It is written into the buffer for TriggerCreationMenu and also
					// passed to openScreen.
					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
					NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
						@Override
						public Component m_5446_() {
							return Component.m_237113_("TriggerCreation");
						}

						// Builds the server-side menu from a fresh buffer that holds only that
						// position.
						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
							return new TriggerCreationMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
						}
					}, _bpos);
				}
			} else if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Error: Trigger already exists"), false);
		} else if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Error: Block status is not Disabled"), false);
	}
}
