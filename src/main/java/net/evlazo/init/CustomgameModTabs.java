/*
 * Registers one creative tab in the "customgame" namespace, titled from the translation key
 * item_group.customgame.custom_game, with a data block stack supplied for its display and the data
 * block followed by the start block added as its entries.
 */
package net.evlazo.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CustomgameModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "customgame");
	/**
	 * Both lambdas run only when the tab builder calls them, not while this field is initialized,
	 * so the block RegistryObjects are resolved later.
	 */
	public static final RegistryObject<CreativeModeTab> CUSTOM_GAME = REGISTRY.register("custom_game",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.customgame.custom_game")).m_257737_(() -> new ItemStack(CustomgameModBlocks.DATA_BLOCK.get())).m_257501_((parameters, tabData) -> {
				tabData.m_246326_(CustomgameModBlocks.DATA_BLOCK.get().m_5456_());
				tabData.m_246326_(CustomgameModBlocks.START_BLOCK.get().m_5456_());
			}).m_257652_());
}
