/*
 * Carries button presses from the data block status set action screen. On the server, button 0
 * runs DataBlockStatusSetActionSaveProcedure with the sender's level, the sender and the menu's
 * static guistate; other ids do nothing. The message registers itself on the mod channel during
 * common setup.
 */
package net.evlazo.network;

import net.evlazo.procedures.DataBlockStatusSetActionSaveProcedure;
import net.evlazo.world.inventory.DataBlockStatusSetActionGuiMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataBlockStatusSetActionGuiButtonMessage extends ButtonMessage {
	public DataBlockStatusSetActionGuiButtonMessage(FriendlyByteBuf buffer) {
		super(buffer);
	}

	public DataBlockStatusSetActionGuiButtonMessage(int buttonID, int x, int y, int z) {
		super(buttonID, x, y, z);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// guistate is a static field of the menu class, not one kept per player, and the received
		// position is not passed on.
		if (buttonID == 0)
			DataBlockStatusSetActionSaveProcedure.execute(entity.m_9236_(), entity, DataBlockStatusSetActionGuiMenu.guistate);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		register(DataBlockStatusSetActionGuiButtonMessage.class, DataBlockStatusSetActionGuiButtonMessage::new, DataBlockStatusSetActionGuiButtonMessage::handleButtonAction);
	}
}
