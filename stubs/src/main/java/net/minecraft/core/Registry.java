// Stand-in for Minecraft 1.20.1, written for the customgame mod: the type that registry keys name.
package net.minecraft.core;

public interface Registry<T> {
}
