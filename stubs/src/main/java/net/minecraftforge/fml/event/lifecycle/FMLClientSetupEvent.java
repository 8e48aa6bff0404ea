// Stand-in for Forge 47, written for the customgame mod: the client setup stage of loading.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
