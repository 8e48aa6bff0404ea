/*
 * Registers the mod's two blocks under the "customgame" namespace through a deferred register, so
 * each RegistryObject resolves to its Block only after REGISTRY is attached to the mod event bus
 * and block registration has run.
 */
package net.evlazo.init;

import net.evlazo.block.DataBlockBlock;
import net.evlazo.block.StartBlockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomgameModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "customgame");
	public static final RegistryObject<Block> DATA_BLOCK = REGISTRY.register("data_block", DataBlockBlock::new);
	public static final RegistryObject<Block> START_BLOCK = REGISTRY.register("start_block", StartBlockBlock::new);
}
