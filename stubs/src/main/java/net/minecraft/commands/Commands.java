// Stand-in for Minecraft 1.20.1, written for the customgame mod: the server's command dispatcher with the vanilla say and setblock commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Commands {
	private static final ArgumentType<String> COORDINATE = reader -> {
		int start = reader.getCursor();
		String token = reader.readUnquotedString();
		if (reader.canRead() && reader.peek() == '~') {
			reader.skip();
			token = "~" + reader.readUnquotedString();
		}
		try {
			// Any double passes here and the "^" local form is not read, while Minecraft's block
			// position argument takes "^" and wants whole numbers unless the coordinate is
			// relative.
			if (!token.equals("~"))
				Double.parseDouble(token.startsWith("~") ? token.substring(1) : token);
		} catch (NumberFormatException e) {
			reader.setCursor(start);
			throw reader.error("Expected double");
		}
		return token;
	};
	private static final ArgumentType<Block> BLOCK = reader -> {
		int start = reader.getCursor();
		// The id is read up to a space, so block states in brackets and NBT are not parsed, while
		// Minecraft's block argument accepts both.
		while (reader.canRead() && reader.peek() != ' ')
			reader.skip();
		String id = reader.getString().substring(start, reader.getCursor());
		Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
		if (block == null) {
			reader.setCursor(start);
			throw reader.error("Unknown block type '" + id + "'");
		}
		return block;
	};
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public Commands() {
		dispatcher.register(m_82127_("say").requires(source -> source.m_6761_(2)).then(m_82129_("message", StringArgumentType.greedyString()).executes(context -> {
			// This sends plain text with the name in front, while Minecraft's say reads a message
			// argument and broadcasts it through the say chat type.
			context.getSource().getServer().m_6846_().m_240416_(Component.m_237113_("[" + context.getSource().getTextName() + "] " + StringArgumentType.getString(context, "message")), false);
			return 1;
		})));
		dispatcher.register(m_82127_("setblock").requires(source -> source.m_6761_(2))
				.then(m_82129_("x", COORDINATE).then(m_82129_("y", COORDINATE).then(m_82129_("z", COORDINATE).then(m_82129_("block", BLOCK).executes(Commands::setBlock))))));
	}

	private static int setBlock(CommandContext<CommandSourceStack> context) {
		CommandSourceStack source = context.getSource();
		BlockPos pos = BlockPos.m_274561_(coordinate(context, "x", source.m_81371_().m_7096_()), coordinate(context, "y", source.m_81371_().m_7098_()),
				coordinate(context, "z", source.m_81371_().m_7094_()));
		if (!source.getLevel().m_7731_(pos, context.getArgument("block", Block.class).m_49966_(), 2)) {
			source.sendFailure(Component.m_237113_("Could not set the block"));
			return 0;
		}
		source.sendSuccess(Component.m_237113_("Changed the block at " + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_()));
		return 1;
	}

	/**
	 * An absolute coordinate, or one relative to the source's own: "~" or "~N".
	 */
	private static double coordinate(CommandContext<CommandSourceStack> context, String name, double origin) {
		String token = StringArgumentType.getString(context, name);
		if (!token.startsWith("~"))
			return Double.parseDouble(token);
		return token.length() == 1 ? origin : origin + Double.parseDouble(token.substring(1));
	}

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	/**
	 * Runs a command line, a leading "/" dropped, telling the source what went wrong as Minecraft
	 * does: the error, then the line up to where it stopped.
	 */
	public int m_230957_(CommandSourceStack source, String command) {
		if (command.startsWith("/"))
			command = command.substring(1);
		try {
			return dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(Component.m_237113_(e.getMessage()));
			int cursor = Math.min(e.getInput().length(), e.getCursor());
			source.sendFailure(Component.m_237113_((cursor > 10 ? "..." : "") + e.getInput().substring(Math.max(0, cursor - 10)) + "<--[HERE]"));
		} catch (RuntimeException e) {
			source.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command"));
			System.err.println("Command '" + command + "' failed: " + e);
		}
		return 0;
	}
}
