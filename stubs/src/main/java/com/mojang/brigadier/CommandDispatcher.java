// Stand-in for Brigadier, written for the customgame mod: registers command trees, parses a line and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
	public static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";
	private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> context = parse(root, new StringReader(input), source, new HashMap<>());
		return context.getCommand().run(context);
	}

	/**
	 * Unlike Brigadier, which parses every relevant child and keeps the best result, this stub
	 * takes the first child whose remaining line parses to a command; when all fail, it rethrows
	 * the last child's error.
	 */
	private CommandContext<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		int start = reader.getCursor();
		CommandSyntaxException error = null;
		for (CommandNode<S> child : node.getRelevantChildren(reader, source)) {
			reader.setCursor(start);
			Map<String, Object> childArguments = new HashMap<>(arguments);
			try {
				Object value = child.parse(reader);
				if (reader.canRead() && reader.peek() != ' ')
					throw reader.error("Expected whitespace to end one argument, but found trailing data");
				if (child.isArgument())
					childArguments.put(child.getName(), value);
				if (!reader.canRead()) {
					if (child.getCommand() == null)
						throw reader.error(UNKNOWN_COMMAND);
					return new CommandContext<>(source, childArguments, child.getCommand());
				}
				reader.skip();
				return parse(child, reader, source, childArguments);
			} catch (CommandSyntaxException e) {
				error = e;
			}
		}
		if (error != null)
			throw error;
		reader.setCursor(start);
		throw reader.error(node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT);
	}
}
