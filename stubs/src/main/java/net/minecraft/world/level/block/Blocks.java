// Stand-in for Minecraft 1.20.1, written for the customgame mod: the vanilla blocks the stand-in has (air, stone, dirt, gold_block), registered with their items.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
	public static final Block f_50016_ = register("air");

	static {
		register("stone");
		register("dirt");
		register("gold_block");
	}

	private static Block register(String name) {
		Block block = new Block(BlockBehaviour.Properties.m_284310_());
		ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
		ForgeRegistries.ITEMS.register(new ResourceLocation(name), new BlockItem(block, new Item.Properties()));
		return block;
	}

	/**
	 * Registers the vanilla blocks, if that is not done yet.
	 */
	public static void bootStrap() {
	}
}
