/*
 * Carries button presses from the ABlockIsBroken screen. On the server, button 0 runs
 * ABlockIsBrokenSaveProcedure with the sender's level, the sender and the menu's static guistate;
 * every other id does nothing. The message registers itself on the mod channel during common
 * setup, through ButtonMessage.register.
 */
package net.evlazo.network;

import net.evlazo.procedures.ABlockIsBrokenSaveProcedure;
import net.evlazo.world.inventory.ABlockIsBrokenMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ABlockIsBrokenButtonMessage extends ButtonMessage {
	public ABlockIsBrokenButtonMessage(FriendlyByteBuf buffer) {
		super(buffer);
	}

	public ABlockIsBrokenButtonMessage(int buttonID, int x, int y, int z) {
		super(buttonID, x, y, z);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The received x, y and z are not passed on to the procedure.
		if (buttonID == 0)
			ABlockIsBrokenSaveProcedure.execute(entity.m_9236_(), entity, ABlockIsBrokenMenu.guistate);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		register(ABlockIsBrokenButtonMessage.class, ABlockIsBrokenButtonMessage::new, ABlockIsBrokenButtonMessage::handleButtonAction);
	}
}
