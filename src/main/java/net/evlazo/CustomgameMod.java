/*
 * Sets up the customgame mod. The constructor attaches the five deferred registers to the mod
 * event bus, so their entries are created when that bus fires its registry events. The class also
 * owns the channel that addNetworkMessage puts messages on. addNetworkMessage hands out ids in
 * call order, so client and server must register the same messages in the same order for the ids
 * to line up.
 */
package net.evlazo;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.evlazo.init.CustomgameModBlockEntities;
import net.evlazo.init.CustomgameModBlocks;
import net.evlazo.init.CustomgameModItems;
import net.evlazo.init.CustomgameModMenus;
import net.evlazo.init.CustomgameModTabs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("customgame")
public class CustomgameMod {
	public static final String MODID = "customgame";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * A peer is accepted only if its version string equals "1", whether it is a client or a
	 * server.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	private static int messageID = 0;

	public CustomgameMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		CustomgameModBlocks.REGISTRY.register(bus);
		CustomgameModBlockEntities.REGISTRY.register(bus);
		CustomgameModItems.REGISTRY.register(bus);
		CustomgameModTabs.REGISTRY.register(bus);
		CustomgameModMenus.REGISTRY.register(bus);
	}

	/**
	 * Registers a message on PACKET_HANDLER under the next free id.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		// The counter goes up after each use, so the first message registered gets 0 and the
		// second gets 1.
		messageID++;
	}
}
