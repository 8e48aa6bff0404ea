// Stand-in for Forge 47, written for the customgame mod: something posted on an event bus.
package net.minecraftforge.eventbus.api;

public class Event {
}
