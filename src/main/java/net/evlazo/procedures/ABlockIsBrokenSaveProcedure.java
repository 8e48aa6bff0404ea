/*
 * Turns the block-broken trigger editor's widget values into one trigger string and stores it in
 * the persistent data of the block entity at the position held in the player's datax, datay and
 * dataz variables, under the key found in the player's own persistent data at "triggereditor". The
 * string follows type=blockbroken,blocktype=...,coordinates=(x=...,y=...,z=...),do=..., the layout
 * ABlockIsBrokenDoProcedure reads, with null marking a field that matches anything.
 */
package net.evlazo.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class ABlockIsBrokenSaveProcedure {
	/**
	 * guistate maps widget ids such as "checkbox:blocktype" and "text:coordx" to the widgets; a
	 * missing text box counts as empty text.
	 */
	public static void execute(LevelAccessor world, Entity entity, HashMap guistate) {
		if (entity == null || guistate == null)
			return;
		// The position lookup and the write happen only when world.m_5776_() is false; the m_6915_
		// call at the end runs either way.
		if (!world.m_5776_()) {
			BlockPos blockPos = BlockPos.m_274561_((entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CustomgameModVariables.PlayerVariables())).datax, (entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CustomgameModVariables.PlayerVariables())).datay, (entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CustomgameModVariables.PlayerVariables())).dataz);
			BlockEntity blockEntity = world.m_7702_(blockPos);
			BlockState blockState = world.m_8055_(blockPos);
			// With the coordinates checkbox set, each coordinate box's text is stored as typed
			// unless it is exactly "any", which becomes null: boxes "5", "any" and "" give
			// (x=5,y=null,z=), and the do procedure later reads the empty z as 0. With that
			// checkbox unset all three are null. blocktype is the item registry key of slot 0 in
			// the slot map reached through the player's f_36096_, or null when its checkbox is
			// unset. With no block entity at the position nothing is written, but the calls below
			// still run.
			if (blockEntity != null)
				blockEntity.getPersistentData()
						.m_128359_(
								(entity.getPersistentData().m_128461_("triggereditor")),
								"type=blockbroken,blocktype="
										+ (guistate.containsKey("checkbox:blocktype") && ((Checkbox) guistate.get("checkbox:blocktype")).m_93840_()
												? ForgeRegistries.ITEMS.getKey((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot && _slot.get() instanceof Map _slots
														? ((Slot) _slots.get(0)).m_7993_()
														: ItemStack.f_41583_).m_41720_()).toString()
												: "null")
										+ ",coordinates="
										+ ((guistate.containsKey("checkbox:blockcoordinates") && ((Checkbox) guistate.get("checkbox:blockcoordinates")).m_93840_())
												? "(x=" + (!(guistate.containsKey("text:coordx") ? ((EditBox) guistate.get("text:coordx")).m_94155_() : "").equals("any")
														? (guistate.containsKey("text:coordx") ? ((EditBox) guistate.get("text:coordx")).m_94155_() : "")
														: "null") + ",y="
														+ (!(guistate.containsKey("text:coordy") ? ((EditBox) guistate.get("text:coordy")).m_94155_() : "").equals("any")
																? (guistate.containsKey("text:coordy") ? ((EditBox) guistate.get("text:coordy")).m_94155_() : "")
																: "null")
														+ ",z="
														+ (!(guistate.containsKey("text:coordz") ? ((EditBox) guistate.get("text:coordz")).m_94155_() : "").equals("any")
																? (guistate.containsKey("text:coordz") ? ((EditBox) guistate.get("text:coordz")).m_94155_() : "")
																: "null")
														+ ")"
												: "(x=null,y=null,z=null)")
										+ ",do=" + (guistate.containsKey("text:name") ? ((EditBox) guistate.get("text:name")).m_94155_() : ""));
			if (world instanceof Level _level)
				_level.m_7260_(blockPos, blockState, blockState, 3);
		}
		if (entity instanceof Player _player)
			_player.m_6915_();
	}
}
