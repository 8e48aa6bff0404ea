// Stand-in for Minecraft 1.20.1, written for the customgame mod: links a server player to its client twin in the same process.
package net.minecraft.network;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public record Connection(ServerPlayer serverPlayer, LocalPlayer clientPlayer) {
}
