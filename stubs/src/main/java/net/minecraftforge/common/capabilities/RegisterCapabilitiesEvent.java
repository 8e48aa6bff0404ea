// Stand-in for Forge 47, written for the customgame mod: the loading stage where mods register their capability types.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
	/**
	 * Forge records the type here; the stand-in asks every attached provider for any capability,
	 * so it records nothing.
	 */
	public <T> void register(Class<T> type) {
	}
}
