/*
 * During client setup, ties each of the eight menu types from CustomgameModMenus to the screen
 * constructor used when that menu opens on the client. The class subscribes to the mod event bus
 * for the client distribution only, so these bindings are made only on the physical client, where
 * the screen classes exist.
 */
package net.evlazo.init;

import net.evlazo.client.gui.ABlockIsBrokenScreen;
import net.evlazo.client.gui.ActionCreationScreen;
import net.evlazo.client.gui.DataBlockStatusSetActionGuiScreen;
import net.evlazo.client.gui.ExecuteCommandMenuScreen;
import net.evlazo.client.gui.RunScriptMenuScreen;
import net.evlazo.client.gui.ScriptCreationScreen;
import net.evlazo.client.gui.StartBlockGuiScreen;
import net.evlazo.client.gui.TriggerCreationScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CustomgameModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork runs the bindings on the main thread after the parallel setup work; by then
		// the menu registry entries exist, so each .get() resolves.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(CustomgameModMenus.ACTION_CREATION.get(), ActionCreationScreen::new);
			MenuScreens.m_96206_(CustomgameModMenus.EXECUTE_COMMAND_MENU.get(), ExecuteCommandMenuScreen::new);
			MenuScreens.m_96206_(CustomgameModMenus.SCRIPT_CREATION.get(), ScriptCreationScreen::new);
			MenuScreens.m_96206_(CustomgameModMenus.RUN_SCRIPT_MENU.get(), RunScriptMenuScreen::new);
			MenuScreens.m_96206_(CustomgameModMenus.TRIGGER_CREATION.get(), TriggerCreationScreen::new);
			MenuScreens.m_96206_(CustomgameModMenus.A_BLOCK_IS_BROKEN.get(), ABlockIsBrokenScreen::new);
			MenuScreens.m_96206_(CustomgameModMenus.START_BLOCK_GUI.get(), StartBlockGuiScreen::new);
			MenuScreens.m_96206_(CustomgameModMenus.DATA_BLOCK_STATUS_SET_ACTION_GUI.get(), DataBlockStatusSetActionGuiScreen::new);
		});
	}
}
