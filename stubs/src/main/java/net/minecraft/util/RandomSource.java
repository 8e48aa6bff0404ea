// Stand-in for Minecraft 1.20.1, written for the customgame mod: the random source a block tick is handed; nothing here draws from it.
package net.minecraft.util;

public interface RandomSource {
}
