// Stand-in for Minecraft 1.20.1, written for the customgame mod: a widget that is pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
	protected AbstractButton(Component message) {
		super(message);
	}

	public abstract void m_5691_();
}
