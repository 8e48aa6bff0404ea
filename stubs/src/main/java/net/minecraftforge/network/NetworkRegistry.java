// Stand-in for Forge 47, written for the customgame mod: makes a mod's network channel.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
	/**
	 * Client and server run the same mod here, so the channel is refused only when the mod
	 * refuses its own protocol version.
	 */
	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> protocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
		if (!clientAcceptedVersions.test(protocolVersion.get()) || !serverAcceptedVersions.test(protocolVersion.get()))
			throw new IllegalStateException("Channel " + name + " refuses its own version " + protocolVersion.get());
		return new SimpleChannel();
	}
}
