/*
 * Carries button presses from the script creation screen. On the server, button 0 runs
 * ScriptSaveProcedure with the sender's level, the sender and the menu's static guistate; other
 * ids do nothing. The message registers itself on the mod channel during common setup.
 */
package net.evlazo.network;

import net.evlazo.procedures.ScriptSaveProcedure;
import net.evlazo.world.inventory.ScriptCreationMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ScriptCreationButtonMessage extends ButtonMessage {
	public ScriptCreationButtonMessage(FriendlyByteBuf buffer) {
		super(buffer);
	}

	public ScriptCreationButtonMessage(int buttonID, int x, int y, int z) {
		super(buttonID, x, y, z);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The position sent with the press is not used here.
		if (buttonID == 0)
			ScriptSaveProcedure.execute(entity.m_9236_(), entity, ScriptCreationMenu.guistate);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		register(ScriptCreationButtonMessage.class, ScriptCreationButtonMessage::new, ScriptCreationButtonMessage::handleButtonAction);
	}
}
