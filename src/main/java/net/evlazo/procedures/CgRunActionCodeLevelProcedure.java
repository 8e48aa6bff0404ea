/*
 * Runs one stored action, read from the tag "<input>-action" of the block entity at xblock,
 * yblock, zblock, and acts on its type, the text from index 5 up to the first comma. An "execute"
 * action runs the text after "command=" as a server command placed at xpass, ypass, zpass. A
 * "statusset" action sets the boolean "status" of a block whose coordinates are parsed from the
 * action text. A "runscript" action reads "<name>-script" from the same block entity and calls
 * execute again for each name in parentheses, passing the same positions along.
 */
package net.evlazo.procedures;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CgRunActionCodeLevelProcedure {
	public static void execute(LevelAccessor world, double xblock, double xpass, double yblock, double ypass, double zblock, double zpass, String input) {
		if (input == null)
			return;
		String names = "";
		String action = (new Object() {
			public String getValue(LevelAccessor world, BlockPos pos, String tag) {
				BlockEntity blockEntity = world.m_7702_(pos);
				if (blockEntity != null)
					return blockEntity.getPersistentData().m_128461_(tag);
				return "";
			}
		}.getValue(world, BlockPos.m_274561_(xblock, yblock, zblock), (input + "-action")));
		// the action type sits between index 5 and the first comma; an action that is not stored,
		// or was removed, reads as "" and has nothing to run
		if (action.indexOf(",", 0) < 5)
			return;
		if ((action.substring(5, action.indexOf(",", 0))).equals("execute")) {
			if (world instanceof ServerLevel _level) {
				// The source has permission level 4 and no entity; the command is everything from
				// just after "command=" to the end of the string.
				_level.m_7654_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, new Vec3(xpass, ypass, zpass), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
								_level.m_7654_(), null).m_81324_(),
						(action.substring((action.indexOf("command=", 0) + 8), action.length())));
			}
		}
		if ((action.substring(5, action.indexOf(",", 0))).equals("statusset")) {
			{
				// passvalues1 is emptied and synced before the target block changes.
				CustomgameModVariables.WorldVariables worldVariables = CustomgameModVariables.WorldVariables.get(world);
				worldVariables.passvalues1 = "";
				worldVariables.syncData(world);
			}
			// Coordinates come from text such as "(x=10,y=64,z=-3)": x runs from after "(x=" to
			// the next comma, y likewise, and z up to ")". Any piece that fails to parse becomes
			// 0.
			BlockPos _bp = (BlockPos.m_274561_((new Object() {
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {
					}
					return 0;
				}
			}.convert(action.substring((action.indexOf("(x=", 0) + 3), action.indexOf(",", action.indexOf("x=", 0))))),
					(new Object() {
						double convert(String s) {
							try {
								return Double.parseDouble(s.trim());
							} catch (Exception e) {
							}
							return 0;
						}
					}.convert(action.substring((action.indexOf("y=", 0) + 2), action.indexOf(",", action.indexOf("y=", 0))))),
					(new Object() {
						double convert(String s) {
							try {
								return Double.parseDouble(s.trim());
							} catch (Exception e) {
							}
							return 0;
						}
					}.convert(action.substring((action.indexOf("z=", 0) + 2), action.indexOf(")", action.indexOf("z=", 0)))))));
			BlockState _bs = world.m_8055_(_bp);
			// The status becomes true only when the text after "do=" is exactly "activate". Blocks
			// with no boolean "status" property are left unchanged.
			if (_bs.m_60734_().m_49965_().m_61081_("status") instanceof BooleanProperty statusProp)
				world.m_7731_(_bp, _bs.m_61124_(statusProp, (action.substring((action.indexOf("do=", 0) + 3), action.length())).equals("activate")), 3);
		}
		if ((action.substring(5, action.indexOf(",", 0))).equals("runscript")) {
			names = (new Object() {
				public String getValue(LevelAccessor world, BlockPos pos, String tag) {
					BlockEntity blockEntity = world.m_7702_(pos);
					if (blockEntity != null)
						return blockEntity.getPersistentData().m_128461_(tag);
					return "";
				}
			}.getValue(world, BlockPos.m_274561_(xblock, yblock, zblock), ((action.substring((action.indexOf("name=", 0) + 5), action.length())) + "-script")));
			// runs each action named in parentheses, removing it from the list afterwards, while one
			// is left; a missing script reads as "" and runs nothing
			while (names.matches("[^()]*\\([^)]*\\).*")) {
				execute(world, xblock, xpass, yblock, ypass, zblock, zpass, (names.substring((names.indexOf("(", 0) + 1), names.indexOf(")", 0))));
				// For example, "(a)(b)" runs a, leaves "(b)", runs b, leaves "" and stops. replace
				// removes every identical "(a)" at once, so a repeated name runs only once.
				names = names.replace((names.substring(names.indexOf("(", 0), (names.indexOf(")", 0) + 1))), "");
				if ((names).length() == 0) {
					break;
				}
			}
		}
	}
}
