// Stand-in for Brigadier, written for the customgame mod: builds a node with its children, requirement and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<CommandNode<S>> children = new ArrayList<>();
	private Command<S> command;
	private Predicate<S> requirement = source -> true;

	protected abstract T getThis();

	public T then(ArgumentBuilder<S, ?> argument) {
		children.add(argument.build());
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	protected abstract CommandNode<S> createNode(Predicate<S> requirement, Command<S> command);

	/**
	 * Same-named children are not merged: the later one replaces the earlier in the built node,
	 * whereas Brigadier merges their commands and subtrees.
	 */
	public CommandNode<S> build() {
		CommandNode<S> node = createNode(requirement, command);
		for (CommandNode<S> child : children)
			node.addChild(child);
		return node;
	}
}
