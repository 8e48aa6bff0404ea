// Stand-in for Minecraft 1.20.1 and Forge 47, written for the customgame mod: loads the mod as Forge would, starts a server with one player and its client, and plays that player from standard input.
package net.minecraftforge.launcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Launcher {
	private static final String VERBS = "/<command>, give <id> [n], inv, place <x> <y> <z> <id>, break <x> <y> <z>, use <x> <y> <z>, tp <x> <y> <z>, look <x> <y> <z>, block <x> <y> <z>, tick [n], op <level>, screen, type <i> <text>, click <i>, key <code>, slot <i> <id>, close, tab, quit";
	private static boolean modLoaded;
	public final MinecraftServer server = new MinecraftServer();
	public final ServerPlayer player = new ServerPlayer(server.m_129783_(), "Dev");
	private final LocalPlayer client = new LocalPlayer(new ClientLevel(), "Dev");
	private final Minecraft minecraft = new Minecraft(client, text -> print("[chat] " + text));
	private final List<String> output = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		Launcher game = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine())
			game.run(line);
	}

	/**
	 * Loads the mod once in a process, then starts a new server whose player Dev (op level 4, at
	 * 0.5 64 0.5) has logged in with a client twin.
	 */
	public static synchronized Launcher start() {
		if (!modLoaded) {
			loadMod();
			modLoaded = true;
		}
		return new Launcher();
	}

	private Launcher() {
		ServerLifecycleHooks.setCurrentServer(server);
		Connection connection = new Connection(player, client);
		player.connection = connection;
		client.connection = connection;
		// Vanilla sends the client its position over the connection; here start and the tp verb
		// set the server player and its client twin directly.
		for (Player each : List.of(player, client)) {
			each.setPermissionLevel(4);
			each.m_6034_(0.5, 64, 0.5);
		}
		server.m_6846_().getPlayers().add(player);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().getDispatcher()));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/**
	 * Finds the mod by its META-INF/mods.toml, constructs its @Mod class, registers its
	 * @Mod.EventBusSubscriber classes, fills the registries and runs the setup stages.
	 */
	private static void loadMod() {
		try {
			Blocks.bootStrap();
			URL toml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml");
			if (toml == null)
				throw new IllegalStateException("No mod on the classpath: META-INF/mods.toml is missing");
			String modId;
			try (InputStream in = toml.openStream()) {
				Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				if (!matcher.find())
					throw new IllegalStateException("mods.toml names no modId");
				modId = matcher.group(1);
			}
			Language.getInstance().load(modId);
			List<Class<?>> classes = modClasses(toml);
			IEventBus modBus = new EventBus();
			new FMLJavaModLoadingContext(modBus);
			for (Class<?> type : classes)
				if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
					type.getDeclaredConstructor().newInstance();
			for (Class<?> type : classes) {
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
					(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
			}
			for (ForgeRegistry<?> registry : ForgeRegistries.LOAD_ORDER)
				modBus.post(new RegisterEvent(registry));
			modBus.post(new RegisterCapabilitiesEvent());
			modBus.post(new FMLCommonSetupEvent());
			// Forge also posts the inter-mod messaging stages and FMLLoadCompleteEvent after
			// client setup; this stub ends loading here.
			modBus.post(new FMLClientSetupEvent());
		} catch (IOException | URISyntaxException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load the mod", e);
		}
	}

	/**
	 * Every class in the folder or jar that holds mods.toml, loaded but not initialised.
	 */
	private static List<Class<?>> modClasses(URL toml) throws IOException, URISyntaxException, ClassNotFoundException {
		List<String> files = new ArrayList<>();
		if (toml.getProtocol().equals("jar")) {
			try (JarFile jar = new JarFile(Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI()).toFile())) {
				jar.stream().map(JarEntry::getName).forEach(files::add);
			}
		} else {
			Path root = Path.of(toml.toURI()).getParent().getParent();
			try (Stream<Path> walk = Files.walk(root)) {
				walk.forEach(file -> files.add(root.relativize(file).toString().replace('\\', '/')));
			}
		}
		// Forge finds annotated classes by scanning class files without loading them; the stub
		// loads every class, uninitialised, so each must resolve on the classpath or loading
		// fails.
		List<Class<?>> classes = new ArrayList<>();
		for (String file : files)
			if (file.endsWith(".class") && !file.endsWith("module-info.class"))
				classes.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, Launcher.class.getClassLoader()));
		return classes;
	}

	/**
	 * Carries out one line, then lets the server tick once, and gives back what was printed.
	 */
	public List<String> run(String line) {
		int start = output.size();
		try {
			perform(line.trim());
			// A real server ticks about twenty times a second on its own; here time advances only
			// when a line is run, one tick each, plus more with the tick verb.
			server.tick();
			if (minecraft.screen != null)
				minecraft.screen.m_86600_();
		} catch (RuntimeException e) {
			print("error: " + e);
		}
		return new ArrayList<>(output.subList(start, output.size()));
	}

	private void perform(String line) {
		String[] words = line.split("\\s+");
		if (line.startsWith("/")) {
			server.m_129892_().m_230957_(player.createCommandSourceStack(), line);
			return;
		}
		switch (words[0]) {
			case "" -> {
			}
			case "give" -> give(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
			case "inv" -> inventory();
			case "place" -> place(pos(words), item(words[4]));
			case "break" -> breakBlock(pos(words));
			case "use" -> use(pos(words));
			case "tp" -> {
				for (Player each : List.of(player, client))
					each.m_6034_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			}
			case "look" -> look(pos(words));
			case "block" -> block(pos(words));
			case "tick" -> {
				for (int i = 1; i < (words.length > 1 ? Integer.parseInt(words[1]) : 1); i++)
					server.tick();
			}
			case "op" -> {
				for (Player each : List.of(player, client))
					each.setPermissionLevel(Integer.parseInt(words[1]));
			}
			case "screen" -> screen();
			case "type" -> type(Integer.parseInt(words[1]), line.split("\\s+", 3)[2]);
			case "click" -> click(Integer.parseInt(words[1]));
			case "key" -> openScreen().m_7933_(Integer.parseInt(words[1]), 0, 0);
			case "slot" -> player.f_36096_.f_38839_.get(Integer.parseInt(words[1])).m_5852_(new ItemStack(item(words[2])));
			case "close" -> client.m_6915_();
			case "tab" -> tabs();
			default -> print("unknown verb " + words[0] + "; the verbs are " + VERBS);
		}
	}

	private void print(String line) {
		System.out.println(line);
		output.add(line);
	}

	private static BlockPos pos(String[] words) {
		return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	private static Item item(String id) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
		if (item == null)
			throw new IllegalArgumentException("unknown item " + id);
		return item;
	}

	private void give(Item item, int count) {
		player.m_150109_().add(new ItemStack(item, count));
		print("gave " + count + " " + ForgeRegistries.ITEMS.getKey(item));
	}

	private void inventory() {
		Inventory inventory = player.m_150109_();
		boolean empty = true;
		for (int slot = 0; slot < inventory.getContainerSize(); slot++)
			if (!inventory.getItem(slot).m_41619_()) {
				print("slot " + slot + ": " + inventory.getItem(slot));
				empty = false;
			}
		if (empty)
			print("the inventory is empty");
	}

	/**
	 * Places a block of the item Dev holds, using one, then posts Forge's place event.
	 */
	private void place(BlockPos pos, Item item) {
		Inventory inventory = player.m_150109_();
		for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
			ItemStack stack = inventory.getItem(slot);
			// Vanilla places from the stack in the player's hand using the block's placement
			// state; this takes the first matching stack in any slot and places the default state.
			if (stack.m_41619_() || stack.m_41720_() != item || !(item instanceof BlockItem blockItem))
				continue;
			BlockState state = blockItem.getBlock().m_49966_();
			player.m_9236_().m_7731_(pos, state, 3);
			stack.shrink(1);
			if (stack.m_41619_())
				inventory.setItem(slot, ItemStack.f_41583_);
			print("placed " + state + " at " + pos);
			// Forge's EntityPlaceEvent can be cancelled to undo the placement; this stub has no
			// cancellation, so the block stays.
			MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player.m_9236_(), pos, state, player));
			return;
		}
		print("Dev holds no block item " + ForgeRegistries.ITEMS.getKey(item));
	}

	/**
	 * Posts Forge's break event, then leaves air.
	 */
	private void breakBlock(BlockPos pos) {
		Level level = player.m_9236_();
		BlockState state = level.m_8055_(pos);
		if (state.m_60795_()) {
			print("there is no block at " + pos);
			return;
		}
		// Forge's BreakEvent can be cancelled to keep the block; here the block is replaced by air
		// after the event, and no drops or experience are given.
		MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state));
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		print("broke " + state + " at " + pos);
	}

	private void use(BlockPos pos) {
		BlockState state = player.m_9236_().m_8055_(pos);
		// Vanilla routes this through the game mode, where Forge posts its right-click event and
		// the held item is used if the block does not act; this calls the block alone.
		print("used " + state + ": " + state.m_60734_().m_6227_(state, player.m_9236_(), pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos)));
	}

	/**
	 * Turns Dev's eyes to the centre of the block.
	 */
	private void look(BlockPos pos) {
		Vec3 eye = player.m_20299_(1);
		double dx = pos.m_123341_() + 0.5 - eye.x, dy = pos.m_123342_() + 0.5 - eye.y, dz = pos.m_123343_() + 0.5 - eye.z;
		float yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
		float xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
		for (Player each : List.of(player, client)) {
			each.m_146922_(yRot);
			each.m_146926_(xRot);
		}
	}

	private void block(BlockPos pos) {
		Level level = player.m_9236_();
		print(pos + ": " + level.m_8055_(pos));
		BlockEntity blockEntity = level.m_7702_(pos);
		if (blockEntity != null)
			print("block entity " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(blockEntity.getType()) + " " + blockEntity.getPersistentData());
	}

	private Screen openScreen() {
		if (minecraft.screen == null)
			throw new IllegalStateException("no screen is open");
		return minecraft.screen;
	}

	/**
	 * Renders the open screen once, then lists its widgets by index.
	 */
	private void screen() {
		Screen screen = openScreen();
		GuiGraphics graphics = new GuiGraphics();
		screen.m_88315_(graphics, 0, 0, 0);
		print("screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"");
		graphics.getDrawn().forEach(this::print);
		List<AbstractWidget> widgets = screen.children();
		for (int i = 0; i < widgets.size(); i++)
			print(i + " " + describe(widgets.get(i)));
	}

	private static String describe(AbstractWidget widget) {
		String label = widget.m_6035_().getString();
		if (widget instanceof EditBox box)
			return "text box " + label + ": \"" + box.m_94155_() + "\"" + (box.getSuggestion() == null ? "" : " (hint " + box.getSuggestion() + ")");
		if (widget instanceof Checkbox box)
			return "checkbox " + label + ": " + (box.m_93840_() ? "ticked" : "not ticked");
		return "button " + label;
	}

	private void type(int index, String text) {
		Screen screen = openScreen();
		screen.setFocused(screen.children().get(index));
		for (char character : text.toCharArray())
			screen.m_5534_(character, 0);
	}

	private void click(int index) {
		Screen screen = openScreen();
		// Vanilla reaches widgets only through mouse events at the cursor, which inactive or
		// hidden widgets ignore; this picks the widget by index with no such check.
		AbstractWidget widget = screen.children().get(index);
		if (widget instanceof AbstractButton button)
			button.m_5691_();
		else
			screen.setFocused(widget);
	}

	private void tabs() {
		for (CreativeModeTab tab : ForgeRegistry.byKey(Registries.f_279569_).getValues())
			print("tab \"" + tab.getDisplayName().getString() + "\": " + tab.getDisplayItems().stream().map(stack -> String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))).collect(Collectors.joining(", ")));
	}
}
