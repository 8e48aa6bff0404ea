/*
 * Declares the mod's eight menu types in a deferred register under the "customgame" namespace.
 * Each entry wraps a menu constructor with IForgeMenuType.create, which builds a menu type whose
 * client-side factory also receives a buffer of extra data sent when the menu opens, so each
 * constructor here must accept that buffer. CustomgameModScreens binds a screen to each of the
 * eight entries through .get().
 */
package net.evlazo.init;

import net.evlazo.world.inventory.ABlockIsBrokenMenu;
import net.evlazo.world.inventory.ActionCreationMenu;
import net.evlazo.world.inventory.DataBlockStatusSetActionGuiMenu;
import net.evlazo.world.inventory.ExecuteCommandMenuMenu;
import net.evlazo.world.inventory.RunScriptMenuMenu;
import net.evlazo.world.inventory.ScriptCreationMenu;
import net.evlazo.world.inventory.StartBlockGuiMenu;
import net.evlazo.world.inventory.TriggerCreationMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomgameModMenus {
	/**
	 * Nothing here is registered until REGISTRY is added to the mod event bus; calling get() on an
	 * entry before registration has run fails.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "customgame");
	/**
	 * The string is the registry path, so the full menu id is customgame:action_creation; renaming
	 * it changes the id.
	 */
	public static final RegistryObject<MenuType<ActionCreationMenu>> ACTION_CREATION = REGISTRY.register("action_creation", () -> IForgeMenuType.create(ActionCreationMenu::new));
	public static final RegistryObject<MenuType<ExecuteCommandMenuMenu>> EXECUTE_COMMAND_MENU = REGISTRY.register("execute_command_menu", () -> IForgeMenuType.create(ExecuteCommandMenuMenu::new));
	public static final RegistryObject<MenuType<ScriptCreationMenu>> SCRIPT_CREATION = REGISTRY.register("script_creation", () -> IForgeMenuType.create(ScriptCreationMenu::new));
	public static final RegistryObject<MenuType<RunScriptMenuMenu>> RUN_SCRIPT_MENU = REGISTRY.register("run_script_menu", () -> IForgeMenuType.create(RunScriptMenuMenu::new));
	public static final RegistryObject<MenuType<TriggerCreationMenu>> TRIGGER_CREATION = REGISTRY.register("trigger_creation", () -> IForgeMenuType.create(TriggerCreationMenu::new));
	public static final RegistryObject<MenuType<ABlockIsBrokenMenu>> A_BLOCK_IS_BROKEN = REGISTRY.register("a_block_is_broken", () -> IForgeMenuType.create(ABlockIsBrokenMenu::new));
	public static final RegistryObject<MenuType<StartBlockGuiMenu>> START_BLOCK_GUI = REGISTRY.register("start_block_gui", () -> IForgeMenuType.create(StartBlockGuiMenu::new));
	public static final RegistryObject<MenuType<DataBlockStatusSetActionGuiMenu>> DATA_BLOCK_STATUS_SET_ACTION_GUI = REGISTRY.register("data_block_status_set_action_gui", () -> IForgeMenuType.create(DataBlockStatusSetActionGuiMenu::new));
}
