/*
 * Gives each of the two blocks a placeable item with default properties, named after the block's
 * registry path, so the block data_block yields the item data_block.
 */
package net.evlazo.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomgameModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "customgame");
	public static final RegistryObject<Item> DATA_BLOCK = block(CustomgameModBlocks.DATA_BLOCK);
	public static final RegistryObject<Item> START_BLOCK = block(CustomgameModBlocks.START_BLOCK);

	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// The block's id can be read before registration but block.get() cannot, so the get call
		// stays inside the supplier.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
