/*
 * Carries button presses from the run script screen. On the server, button 0 runs
 * RunScriptSaveProcedure with the sender's level, the sender and the menu's static guistate; other
 * ids do nothing. The message registers itself on the mod channel during common setup.
 */
package net.evlazo.network;

import net.evlazo.procedures.RunScriptSaveProcedure;
import net.evlazo.world.inventory.RunScriptMenuMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RunScriptMenuButtonMessage extends ButtonMessage {
	public RunScriptMenuButtonMessage(FriendlyByteBuf buffer) {
		super(buffer);
	}

	public RunScriptMenuButtonMessage(int buttonID, int x, int y, int z) {
		super(buttonID, x, y, z);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The position sent with the press is not used here.
		if (buttonID == 0)
			RunScriptSaveProcedure.execute(entity.m_9236_(), entity, RunScriptMenuMenu.guistate);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		register(RunScriptMenuButtonMessage.class, RunScriptMenuButtonMessage::new, RunScriptMenuButtonMessage::handleButtonAction);
	}
}
