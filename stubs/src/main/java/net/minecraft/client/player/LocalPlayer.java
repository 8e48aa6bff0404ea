// Stand-in for Minecraft 1.20.1, written for the customgame mod: the client's twin of the server player; its chat is the client's chat.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public Connection connection;

	public LocalPlayer(ClientLevel level, String name) {
		super(level, name);
	}

	@Override
	public void m_5661_(Component message, boolean overlay) {
		Minecraft.getInstance().chat(message);
	}

	/**
	 * Closes the server's menu too.
	 */
	@Override
	public void m_6915_() {
		if (connection != null)
			connection.serverPlayer().doCloseContainer();
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		super.m_6915_();
		Minecraft.getInstance().m_91152_(null);
	}
}
