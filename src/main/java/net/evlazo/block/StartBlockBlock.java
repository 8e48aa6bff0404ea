/*
 * A start block: right-clicking it opens its screen on the server and runs
 * StartBlockOnBlockRightClickedProcedure for the clicking player. Each block carries a
 * StartBlockBlockEntity. The server builds StartBlockGuiMenu from a fresh buffer that holds the
 * clicked position. NetworkHooks.openScreen sends that same position to the client, so the menus
 * on both sides refer to the same block.
 */
package net.evlazo.block;

import io.netty.buffer.Unpooled;

import net.evlazo.block.entity.StartBlockBlockEntity;
import net.evlazo.procedures.StartBlockOnBlockRightClickedProcedure;
import net.evlazo.world.inventory.StartBlockGuiMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * The block a minigame starts from. Right-clicking it opens its screen at the block.
 */
public class StartBlockBlock extends Block implements EntityBlock {
	public StartBlockBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60978_(1f));
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		// Only a server player has a screen opened; on the client this step is skipped.
		if (entity instanceof ServerPlayer player) {
			NetworkHooks.openScreen(player, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Start Block");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The buffer holds only the position, in the same layout that
					// NetworkHooks.openScreen writes for the client from its pos argument.
					return new StartBlockGuiMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, pos);
		}
		// This runs on both sides, whether or not a screen was opened.
		StartBlockOnBlockRightClickedProcedure.execute(entity);
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new StartBlockBlockEntity(pos, state);
	}
}
