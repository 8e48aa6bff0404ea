// Stand-in for Minecraft 1.20.1, written for the customgame mod: the font text is drawn with; nothing is drawn, so it holds nothing.
package net.minecraft.client.gui;

public class Font {
}
