// Stand-in for Brigadier, written for the customgame mod: a literal or argument node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
	private final String name;
	private final ArgumentType<?> type;
	private final Predicate<S> requirement;
	private final Command<S> command;
	private final Map<String, CommandNode<S>> literals = new LinkedHashMap<>();
	private final Map<String, CommandNode<S>> arguments = new LinkedHashMap<>();

	/**
	 * type is null for a literal node, which matches its name as one word.
	 */
	public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
		this.name = name;
		this.type = type;
		this.requirement = requirement;
		this.command = command;
	}

	public String getName() {
		return name;
	}

	public boolean isArgument() {
		return type != null;
	}

	public Command<S> getCommand() {
		return command;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	public void addChild(CommandNode<S> child) {
		(child.isArgument() ? arguments : literals).put(child.name, child);
	}

	/**
	 * The children worth trying at the reader's cursor: the literal named by the next word, or
	 * else every argument, leaving out those the source may not use.
	 */
	public List<CommandNode<S>> getRelevantChildren(StringReader reader, S source) {
		String rest = reader.getString().substring(reader.getCursor());
		int space = rest.indexOf(' ');
		CommandNode<S> literal = literals.get(space < 0 ? rest : rest.substring(0, space));
		List<CommandNode<S>> relevant = new ArrayList<>();
		for (CommandNode<S> child : literal != null ? List.of(literal) : arguments.values())
			if (child.canUse(source))
				relevant.add(child);
		return relevant;
	}

	public Object parse(StringReader reader) throws CommandSyntaxException {
		if (type != null)
			return type.parse(reader);
		reader.setCursor(reader.getCursor() + name.length());
		return name;
	}
}
