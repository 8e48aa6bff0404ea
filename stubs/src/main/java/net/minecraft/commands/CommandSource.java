// Stand-in for Minecraft 1.20.1, written for the customgame mod: whoever is told a command's feedback.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
	/**
	 * Tells nobody.
	 */
	CommandSource f_80164_ = message -> {
	};

	void m_213846_(Component message);
}
