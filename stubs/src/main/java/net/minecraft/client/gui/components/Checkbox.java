// Stand-in for Minecraft 1.20.1, written for the customgame mod: a box that is ticked or not; pressing it toggles.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractButton {
	private boolean selected;

	public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
		super(message);
		this.selected = selected;
	}

	public boolean m_93840_() {
		return selected;
	}

	@Override
	public void m_5691_() {
		selected = !selected;
	}
}
