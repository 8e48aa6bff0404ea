/*
 * Carries button presses from the start block screen. On the server, button 0 runs
 * StartBlockGuiSaveProcedure with the sender's level, the position the screen was opened at, the
 * sender and the menu's static guistate; other ids do nothing. The message registers itself on the
 * mod channel during common setup.
 */
package net.evlazo.network;

import net.evlazo.procedures.StartBlockGuiSaveProcedure;
import net.evlazo.world.inventory.StartBlockGuiMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class StartBlockGuiButtonMessage extends ButtonMessage {
	public StartBlockGuiButtonMessage(FriendlyByteBuf buffer) {
		super(buffer);
	}

	public StartBlockGuiButtonMessage(int buttonID, int x, int y, int z) {
		super(buttonID, x, y, z);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The received position goes to the procedure together with guistate.
		if (buttonID == 0)
			StartBlockGuiSaveProcedure.execute(entity.m_9236_(), x, y, z, entity, StartBlockGuiMenu.guistate);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		register(StartBlockGuiButtonMessage.class, StartBlockGuiButtonMessage::new, StartBlockGuiButtonMessage::handleButtonAction);
	}
}
