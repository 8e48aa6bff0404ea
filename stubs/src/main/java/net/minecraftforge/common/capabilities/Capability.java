// Stand-in for Forge 47, written for the customgame mod: a kind of data that entities may carry, one object for each type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
