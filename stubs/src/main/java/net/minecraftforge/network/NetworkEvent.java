// Stand-in for Forge 47, written for the customgame mod: the side a message arrived on and who sent it.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
	public static class Context {
		private final ServerPlayer sender;

		public Context(@Nullable ServerPlayer sender) {
			this.sender = sender;
		}

		/**
		 * The player who sent a message to the server; null on a client.
		 */
		@Nullable
		public ServerPlayer getSender() {
			return sender;
		}

		/**
		 * Forge moves the work onto the game thread; messages are handled there in the stand-in,
		 * in the order they were sent, so it runs at once.
		 */
		public CompletableFuture<Void> enqueueWork(Runnable work) {
			work.run();
			return CompletableFuture.completedFuture(null);
		}

		public void setPacketHandled(boolean handled) {
		}
	}
}
