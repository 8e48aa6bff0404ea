/*
 * Carries button presses from the trigger creation screen. On the server, button 0 runs
 * OpenABlockIsBrokenProcedure with the sender's level, the received position and the sender; other
 * ids do nothing. The message registers itself on the mod channel during common setup.
 */
package net.evlazo.network;

import net.evlazo.procedures.OpenABlockIsBrokenProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TriggerCreationButtonMessage extends ButtonMessage {
	public TriggerCreationButtonMessage(FriendlyByteBuf buffer) {
		super(buffer);
	}

	public TriggerCreationButtonMessage(int buttonID, int x, int y, int z) {
		super(buttonID, x, y, z);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The position is passed on unchanged to the next procedure.
		if (buttonID == 0)
			OpenABlockIsBrokenProcedure.execute(entity.m_9236_(), x, y, z, entity);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		register(TriggerCreationButtonMessage.class, TriggerCreationButtonMessage::new, TriggerCreationButtonMessage::handleButtonAction);
	}
}
