/*
 * Keeps two kinds of state and mirrors them to the clients. PlayerVariables is a capability on
 * each non-fake player; PlayerVariablesProvider saves it with that player, and syncPlayerVariables
 * pushes it to that player's own client. WorldVariables holds passvalues1 as saved data on a
 * server level and as the static clientSide copy elsewhere; syncData calls m_77762_ and then
 * broadcasts it. A client changes its copies only when a sync message arrives, so server code that
 * edits a field must call the matching sync method afterwards. A player who logs in is sent both
 * sets.
 */
package net.evlazo.network;

import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import net.evlazo.CustomgameMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The mod's variables: per player, the chosen data block position and the dataplacement flag; per
 * world, passvalues1, the last recorded event. Both are synced to the clients.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomgameModVariables {
	/**
	 * The token only names the type; the capability can be used once
	 * init(RegisterCapabilitiesEvent) has registered PlayerVariables.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Each call takes the next channel id, so this order (world sync before player sync) gives
		// the world message the lower of the two ids.
		CustomgameMod.addNetworkMessage(WorldVariablesSyncMessage.class, WorldVariablesSyncMessage::buffer, WorldVariablesSyncMessage::new, WorldVariablesSyncMessage::handler);
		CustomgameMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * Unlike the outer class, this subscribes on the default game event bus, where login events
	 * are posted.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		/**
		 * A joining player's client gets its player variables and the world variables.
		 */
		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			if (event.getEntity() instanceof ServerPlayer player) {
				// If the player has no capability, a fresh default is sent, so the client gets
				// zeros and false.
				player.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(player);
				// This goes to the joining player only, unlike syncData, which reaches every
				// player.
				CustomgameMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new WorldVariablesSyncMessage(WorldVariables.get(player.m_9236_())));
			}
		}
	}

	public static class WorldVariables extends SavedData {
		public static final String DATA_NAME = "customgame_worldvars";
		/**
		 * Starts with an empty passvalues1 and is changed only by
		 * WorldVariablesSyncMessage.handler. Because it is static, one copy serves the whole
		 * client process.
		 */
		static WorldVariables clientSide = new WorldVariables();
		public String passvalues1 = "";

		public static WorldVariables load(CompoundTag tag) {
			WorldVariables data = new WorldVariables();
			// load and m_7176_ use the same key, so renaming the key means changing it in both
			// places.
			data.passvalues1 = tag.m_128461_("passvalues1");
			return data;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128359_("passvalues1", passvalues1);
			return nbt;
		}

		public void syncData(LevelAccessor world) {
			this.m_77762_();
			// Nothing is sent when world is not a Level or when m_5776_ is true; the m_77762_ call
			// above runs in either case.
			if (world instanceof Level level && !level.m_5776_())
				CustomgameMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new WorldVariablesSyncMessage(this));
		}

		/**
		 * The server level's saved data, or on a client the copy the server last sent.
		 */
		public static WorldVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level)
				return level.m_8895_().m_164861_(WorldVariables::load, WorldVariables::new, DATA_NAME);
			return clientSide;
		}
	}

	public static class WorldVariablesSyncMessage {
		private final String passvalues1;

		public WorldVariablesSyncMessage(FriendlyByteBuf buffer) {
			// The prefix counts UTF-8 bytes, not characters, to match buffer(). For example, "é"
			// is written as length 2 followed by its two bytes.
			byte[] bytes = new byte[buffer.readInt()];
			buffer.readBytes(bytes);
			this.passvalues1 = new String(bytes, StandardCharsets.UTF_8);
		}

		public WorldVariablesSyncMessage(WorldVariables data) {
			this.passvalues1 = data.passvalues1;
		}

		public static void buffer(WorldVariablesSyncMessage message, FriendlyByteBuf buffer) {
			byte[] bytes = message.passvalues1.getBytes(StandardCharsets.UTF_8);
			buffer.writeInt(bytes.length);
			buffer.writeBytes(bytes);
		}

		public static void handler(WorldVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork runs the assignment on the client's main thread, and only the clientSide
			// field changes.
			context.enqueueWork(() -> WorldVariables.clientSide.passvalues1 = message.passvalues1);
			context.setPacketHandled(true);
		}
	}

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		/**
		 * Every player gets the variables, but fake players, which no one plays.
		 */
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("customgame", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * The LazyOptional always yields this provider's own PlayerVariables, so any edits made
		 * through getCapability are what serializeNBT saves.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored, and any other capability gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		/**
		 * The position of the chosen data block, stored as doubles; callers such as
		 * CgBasicListRemoveElementProcedure turn it into a BlockPos.
		 */
		public double datax = 0;
		public double datay = 0;
		public double dataz = 0;
		public boolean dataplacement = false;

		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				CustomgameMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("datax", datax);
			nbt.m_128347_("datay", datay);
			nbt.m_128347_("dataz", dataz);
			nbt.m_128379_("dataplacement", dataplacement);
			return nbt;
		}

		public void readNBT(Tag tag) {
			// The cast assumes the tag came from writeNBT; any other tag type throws a
			// ClassCastException.
			CompoundTag nbt = (CompoundTag) tag;
			datax = nbt.m_128459_("datax");
			datay = nbt.m_128459_("datay");
			dataz = nbt.m_128459_("dataz");
			dataplacement = nbt.m_128471_("dataplacement");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// Fields are read in the order buffer() writes them: three doubles, then a boolean,
			// for 8 + 8 + 8 + 1 = 25 bytes.
			this.data = new PlayerVariables();
			this.data.datax = buffer.readDouble();
			this.data.datay = buffer.readDouble();
			this.data.dataz = buffer.readDouble();
			this.data.dataplacement = buffer.readBoolean();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeDouble(message.data.datax);
			buffer.writeDouble(message.data.datay);
			buffer.writeDouble(message.data.dataz);
			buffer.writeBoolean(message.data.dataplacement);
		}

		/**
		 * Runs on the client: its player's copy takes the server's values.
		 */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The values pass through writeNBT and readNBT into the local player's existing
			// object, so the capability instance is kept. If the player has no capability, the
			// values land in a throwaway default.
			context.enqueueWork(() -> Minecraft.getInstance().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).readNBT(message.data.writeNBT()));
			context.setPacketHandled(true);
		}
	}
}
