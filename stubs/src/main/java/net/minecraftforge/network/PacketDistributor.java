// Stand-in for Forge 47, written for the customgame mod: which players a message goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Only PLAYER and ALL exist here, unlike Forge's many distributors, and PacketTarget only lists
 * players, where Forge's carries the sending itself.
 */
public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(nothing -> ServerLifecycleHooks.getCurrentServer().m_6846_().getPlayers());
	private final Function<T, List<ServerPlayer>> players;

	private PacketDistributor(Function<T, List<ServerPlayer>> players) {
		this.players = players;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(players.apply(input.get()));
	}

	public PacketTarget noArg() {
		return new PacketTarget(players.apply(null));
	}

	public record PacketTarget(List<ServerPlayer> players) {
	}
}
