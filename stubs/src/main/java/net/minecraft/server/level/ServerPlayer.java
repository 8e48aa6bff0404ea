// Stand-in for Minecraft 1.20.1, written for the customgame mod: a player on the server; what it is sent goes to its client twin, if it has one.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player implements CommandSource {
	public Connection connection;
	private int containerCounter;

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
	}

	@Override
	public void m_5661_(Component message, boolean overlay) {
		if (connection != null)
			connection.clientPlayer().m_5661_(message, overlay);
	}

	@Override
	public void m_213846_(Component message) {
		m_5661_(message, false);
	}

	public CommandSourceStack createCommandSourceStack() {
		ServerLevel level = (ServerLevel) m_9236_();
		return new CommandSourceStack(this, new Vec3(m_20185_(), m_20186_(), m_20189_()), new Vec2(m_146909_(), m_146908_()), level, getPermissionLevel(), getName(),
				Component.m_237113_(getName()), level.m_7654_(), this);
	}

	public int nextContainerCounter() {
		containerCounter = containerCounter % 100 + 1;
		return containerCounter;
	}

	/**
	 * Closes the client's screen too.
	 */
	@Override
	public void m_6915_() {
		if (connection != null)
			connection.clientPlayer().clientSideCloseContainer();
		doCloseContainer();
	}

	public void doCloseContainer() {
		f_36096_.m_6877_(this);
		super.m_6915_();
	}
}
