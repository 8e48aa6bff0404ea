// Stand-in for Forge 47, written for the customgame mod: the physical side a class may load on.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
