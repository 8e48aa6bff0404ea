// Stand-in for Minecraft 1.20.1, written for the customgame mod: draws nothing, but looks each texture up on the classpath and notes what would be drawn.
package net.minecraft.client.gui;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	private final List<String> drawn = new ArrayList<>();

	public List<String> getDrawn() {
		return drawn;
	}

	/**
	 * Fails when the texture is not at assets/<namespace>/<path>; notes its size, read from the PNG
	 * header.
	 */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream("assets/" + texture.m_135827_() + "/" + texture.m_135815_())) {
			if (in == null)
				throw new IllegalStateException("Missing texture " + texture);
			DataInputStream png = new DataInputStream(in);
			png.skipNBytes(16);
			drawn.add("texture " + texture + " " + png.readInt() + "x" + png.readInt());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		drawn.add("label " + text.getString());
		return x;
	}
}
