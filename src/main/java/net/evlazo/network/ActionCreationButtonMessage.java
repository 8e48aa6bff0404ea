/*
 * Carries button presses from the action creation screen. On the server, buttons 0, 1 and 2 run
 * the procedures that open the run script, execute command and data block status set action
 * screens. Each gets the sender's level, the received position and the sender. Other ids do
 * nothing, and the message registers itself during common setup.
 */
package net.evlazo.network;

import net.evlazo.procedures.OpenDataBlockStatusSetActionGuiProcedure;
import net.evlazo.procedures.OpenExecuteCommandMenuProcedure;
import net.evlazo.procedures.OpenRunScriptMenuProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ActionCreationButtonMessage extends ButtonMessage {
	public ActionCreationButtonMessage(FriendlyByteBuf buffer) {
		super(buffer);
	}

	public ActionCreationButtonMessage(int buttonID, int x, int y, int z) {
		super(buttonID, x, y, z);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// These are separate ifs, but the ids differ, so at most one procedure runs per press.
		if (buttonID == 0)
			OpenRunScriptMenuProcedure.execute(entity.m_9236_(), x, y, z, entity);
		if (buttonID == 1)
			OpenExecuteCommandMenuProcedure.execute(entity.m_9236_(), x, y, z, entity);
		if (buttonID == 2)
			OpenDataBlockStatusSetActionGuiProcedure.execute(entity.m_9236_(), x, y, z, entity);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		register(ActionCreationButtonMessage.class, ActionCreationButtonMessage::new, ActionCreationButtonMessage::handleButtonAction);
	}
}
