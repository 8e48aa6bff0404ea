/*
 * Calls m_6915_ on a player only when m_20310_(3) is false for that entity; a non-player entity or
 * null does nothing.
 */
package net.evlazo.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class StartBlockOnBlockRightClickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!entity.m_20310_(3)) {
			if (entity instanceof Player _player)
				_player.m_6915_();
		}
	}
}
