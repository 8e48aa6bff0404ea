// Stand-in for Minecraft 1.20.1, written for the customgame mod: a one-line text box with a cursor, a length limit and a hint.
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private static final int KEY_BACKSPACE = 259;
	private String value = "";
	private String suggestion;
	private int cursor;
	private int maxLength = 32;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(message);
	}

	public String m_94155_() {
		return value;
	}

	@Nullable
	public String getSuggestion() {
		return suggestion;
	}

	public void m_94144_(String text) {
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		m_94192_(value.length());
	}

	/**
	 * Inserts at the cursor as much of text as the length limit lets in.
	 */
	public void m_94164_(String text) {
		String inserted = text.substring(0, Math.min(text.length(), maxLength - value.length()));
		value = value.substring(0, cursor) + inserted + value.substring(cursor);
		m_94192_(cursor + inserted.length());
	}

	public void m_94192_(int position) {
		cursor = Math.max(0, Math.min(value.length(), position));
	}

	public void m_94167_(@Nullable String suggestion) {
		this.suggestion = suggestion;
	}

	public void m_94199_(int length) {
		maxLength = length;
		if (value.length() > length)
			m_94144_(value);
	}

	/**
	 * Minecraft blinks the cursor here; nothing is drawn in the stand-in.
	 */
	public void m_94120_() {
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		if (!m_93696_() || key != KEY_BACKSPACE || cursor == 0)
			return false;
		value = value.substring(0, cursor - 1) + value.substring(cursor);
		m_94192_(cursor - 1);
		return true;
	}

	@Override
	public boolean m_5534_(char character, int modifiers) {
		if (!m_93696_())
			return false;
		m_94164_(String.valueOf(character));
		return true;
	}
}
