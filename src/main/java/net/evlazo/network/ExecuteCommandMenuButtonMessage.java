/*
 * Carries button presses from the execute command screen. On the server, button 0 runs
 * ExecuteCommandSaveProcedure with the sender's level, the sender and the menu's static guistate;
 * other ids do nothing. The message registers itself on the mod channel during common setup.
 */
package net.evlazo.network;

import net.evlazo.procedures.ExecuteCommandSaveProcedure;
import net.evlazo.world.inventory.ExecuteCommandMenuMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ExecuteCommandMenuButtonMessage extends ButtonMessage {
	public ExecuteCommandMenuButtonMessage(FriendlyByteBuf buffer) {
		super(buffer);
	}

	public ExecuteCommandMenuButtonMessage(int buttonID, int x, int y, int z) {
		super(buttonID, x, y, z);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The position sent with the press is not used here.
		if (buttonID == 0)
			ExecuteCommandSaveProcedure.execute(entity.m_9236_(), entity, ExecuteCommandMenuMenu.guistate);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		register(ExecuteCommandMenuButtonMessage.class, ExecuteCommandMenuButtonMessage::new, ExecuteCommandMenuButtonMessage::handleButtonAction);
	}
}
