/*
 * Registers the block entity types for the data block and the start block under customgame. Each
 * type is bound to one block and built with that block entity's constructor. Building waits until
 * the register fires, because both the builder call and block.get() sit inside the supplier. For
 * that reason CustomgameModBlocks must also be registered on the bus, as the mod constructor does.
 */
package net.evlazo.init;

import net.evlazo.block.entity.DataBlockBlockEntity;
import net.evlazo.block.entity.StartBlockBlockEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomgameModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "customgame");
	public static final RegistryObject<BlockEntityType<?>> DATA_BLOCK = register("data_block", CustomgameModBlocks.DATA_BLOCK, DataBlockBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> START_BLOCK = register("start_block", CustomgameModBlocks.START_BLOCK, StartBlockBlockEntity::new);

	private static RegistryObject<BlockEntityType<?>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<?> supplier) {
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
	}
}
