// Stand-in for Minecraft 1.20.1, written for the customgame mod: the client, with its player, open screen and chat.
package net.minecraft.client;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class Minecraft {
	/**
	 * The size of the game window in GUI units: 854 by 480 pixels at GUI scale 2.
	 */
	private static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
	private static Minecraft instance;
	public final Font font = new Font();
	private final Consumer<String> chat;
	public LocalPlayer f_91074_;
	public Screen screen;

	public Minecraft(LocalPlayer player, Consumer<String> chat) {
		this.f_91074_ = player;
		this.chat = chat;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public void m_91152_(@Nullable Screen screen) {
		this.screen = screen;
		if (screen != null)
			screen.init(this, GUI_WIDTH, GUI_HEIGHT);
	}

	public void chat(Component message) {
		chat.accept(message.getString());
	}
}
