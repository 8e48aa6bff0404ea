// Stand-in for Minecraft 1.20.1, written for the customgame mod: the client's copy of the level, which the stand-in leaves empty.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(true);
	}
}
