// Stand-in for Minecraft 1.20.1, written for the customgame mod: an NBT value.
package net.minecraft.nbt;

public interface Tag {
}
