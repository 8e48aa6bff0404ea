/*
 * Saves a "statusset" action built from GUI widgets into the persistent data of the block entity
 * at the player's saved datax/datay/dataz position. The value is stored under the key named by the
 * player's "actioneditor" string. The target coordinates come either from the player's saved
 * position, when the coordinates checkbox is ticked, or from three text boxes. The "do" part reads
 * activate or deactivate from the status checkbox. The method finishes with a block update and a
 * call to m_6915_ on the player.
 */
package net.evlazo.procedures;

import java.util.HashMap;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DataBlockStatusSetActionSaveProcedure {
	public static void execute(LevelAccessor world, Entity entity, HashMap guistate) {
		// guistate maps widget ids such as "checkbox:coordinates" and "text:xc" to widgets. A key
		// that maps to another widget type fails its cast.
		if (entity == null || guistate == null)
			return;
		// The action's key is read before the side check, so whatever string is stored under
		// "actioneditor" names the entry that is written.
		String name = entity.getPersistentData().m_128461_("actioneditor");
		if (!world.m_5776_()) {
			// The action is written into the data block at the player's saved position. That
			// position need not match the coordinates stored inside the action.
			BlockPos _bp = BlockPos.m_274561_(
					(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CustomgameModVariables.PlayerVariables())).datax,
					(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CustomgameModVariables.PlayerVariables())).datay,
					(entity.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CustomgameModVariables.PlayerVariables())).dataz);
			BlockState _bs = world.m_8055_(_bp);
			BlockEntity _blockEntity = world.m_7702_(_bp);
			// With the checkbox unticked, xc "10", yc "64", zc "-3" and status ticked, the stored
			// value is "type=statusset,coordinates=(x=10,y=64,z=-3),do=activate". A missing text
			// key gives an empty number, and a missing status checkbox gives "deactivate". Nothing
			// is written when no block entity exists.
			if (_blockEntity != null)
				_blockEntity.getPersistentData()
						.m_128359_(name,
								("type=statusset,coordinates=(x="
										+ (((guistate.containsKey("checkbox:coordinates")) ? ((Checkbox) guistate.get("checkbox:coordinates")).m_93840_() : false) ? ((entity
												.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CustomgameModVariables.PlayerVariables())).datax) : (guistate.containsKey("text:xc")
														? ((EditBox) guistate.get("text:xc")).m_94155_()
														: ""))
										+ ",y="
										+ (((guistate.containsKey("checkbox:coordinates")) ? ((Checkbox) guistate.get("checkbox:coordinates")).m_93840_() : false) ? ((entity
												.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CustomgameModVariables.PlayerVariables())).datay) : (guistate.containsKey("text:yc")
														? ((EditBox) guistate.get("text:yc")).m_94155_()
														: ""))
										+ ",z="
										+ (((guistate.containsKey("checkbox:coordinates")) ? ((Checkbox) guistate.get("checkbox:coordinates")).m_93840_() : false) ? ((entity
												.getCapability(CustomgameModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CustomgameModVariables.PlayerVariables())).dataz) : (guistate.containsKey("text:zc")
														? ((EditBox) guistate.get("text:zc")).m_94155_()
														: ""))
										+ "),do="
										+ ((guistate.containsKey("checkbox:status") ? ((Checkbox) guistate.get("checkbox:status")).m_93840_() : false)
												? "activate"
												: "deactivate")));
			// The same state is passed as both old and new, so this issues an update notification
			// without changing the block state.
			if (world instanceof Level _level)
				_level.m_7260_(_bp, _bs, _bs, 3);
		}
		// m_6915_ is called for any player entity, on either side, even when nothing was saved.
		if (entity instanceof Player _player)
			_player.m_6915_();
	}
}
