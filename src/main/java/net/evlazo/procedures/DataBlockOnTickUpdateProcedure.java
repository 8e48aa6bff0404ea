/*
 * Runs the stored break triggers of a data block when a pending "blockbreak" event is waiting in
 * the world variable passvalues1. It runs only while the block's boolean "status" property is
 * true. It walks the block's "triggers" list one entry at a time. For each entry it reads that
 * entry's "-trigger" value and hands it to ABlockIsBrokenDoProcedure. It then clears and syncs
 * passvalues1 so the event is handled once.
 */
package net.evlazo.procedures;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DataBlockOnTickUpdateProcedure {
	public static void execute(
			LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		// This is the working copy of the trigger list. Entries are removed from its front as they
		// are handled.
		String triggers = "";
		// A block with no boolean "status" property counts as false, so nothing runs for it.
		if ((blockstate.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty statusProp
				? blockstate.m_61143_(statusProp)
				: false) == true) {
			// An empty passvalues1 means no event is pending.
			if (!(CustomgameModVariables.WorldVariables.get(world).passvalues1).equals("")) {
				triggers = (new Object() {
					public String getValue(LevelAccessor world, BlockPos pos, String tag) {
						BlockEntity blockEntity = world.m_7702_(pos);
						if (blockEntity != null)
							return blockEntity.getPersistentData().m_128461_(tag);
						return "";
					}
				}.getValue(world, BlockPos.m_274561_(x, y, z), "triggers"));
				// The type is the text between the first "type=" and the first comma. For
				// "type=blockbreak,..." that is substring(5, 15) = "blockbreak". A value with no
				// comma gives an end of -1, and substring throws.
				if ((CustomgameModVariables.WorldVariables.get(world).passvalues1)
						.substring((CustomgameModVariables.WorldVariables.get(world).passvalues1).indexOf("type=", 0) + 5,
								(CustomgameModVariables.WorldVariables.get(world).passvalues1).indexOf(",", 0))
						.equals("blockbreak")) {
					// The bound is re-read from the stored string on every pass, with a backslash
					// as the separator. triggers is the copy that shrinks.
					for (int index = 0; index < (int) ElementsAmountReturnProcedure.execute(new Object() {
						public String getValue(LevelAccessor world, BlockPos pos, String tag) {
							BlockEntity blockEntity = world.m_7702_(pos);
							if (blockEntity != null)
								return blockEntity.getPersistentData().m_128461_(tag);
							return "";
						}
					}.getValue(world, BlockPos.m_274561_(x, y, z), "triggers"), "\\"); index++) {
						// The entry name lies between the first "/" and the first backslash. For
						// "/a\/b\" the name is "a", so the key "a-trigger" is read and its value
						// is passed on with the block's position.
						ABlockIsBrokenDoProcedure.execute(world, x, y, z,
								new Object() {
									public String getValue(LevelAccessor world, BlockPos pos, String tag) {
										BlockEntity blockEntity = world.m_7702_(pos);
										if (blockEntity != null)
											return blockEntity.getPersistentData().m_128461_(tag);
										return "";
									}
								}.getValue(world, BlockPos.m_274561_(x, y, z),
										((triggers).substring((triggers).indexOf("/", 0) + 1, (triggers).indexOf("\\", 0)))
												+ "-trigger"));
						// This strips "/a\" and leaves "/b\" for the next pass. replace drops
						// every copy of that segment, not just the first.
						triggers = triggers.replace((triggers).substring((triggers).indexOf("/", 0), (triggers).indexOf("\\", 0) + 1), "");
					}
					// Only the blockbreak branch clears passvalues1. An event of another type
					// stays pending. syncData is called after clearing so the emptied value is
					// shared.
					CustomgameModVariables.WorldVariables.get(world).passvalues1 = "";
					CustomgameModVariables.WorldVariables.get(world).syncData(world);
				}
			}
		}
	}
}
