// Stand-in for Minecraft 1.20.1, written for the customgame mod: every state a block can take, one for each mix of its property values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	private final Map<String, Property<?>> properties = new LinkedHashMap<>();
	private final List<S> states = new ArrayList<>();
	private final Function<S, Map<Property<?>, Comparable<?>>> valuesOf;

	private StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory, Function<S, Map<Property<?>, Comparable<?>>> valuesOf) {
		this.valuesOf = valuesOf;
		List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
		combinations.add(new LinkedHashMap<>());
		// Properties are crossed in the order they were added; Minecraft sorts them by name first,
		// which changes the order of states.
		for (Property<?> property : properties) {
			this.properties.put(property.getName(), property);
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<Property<?>, Comparable<?>> combination : combinations)
				for (Comparable<?> value : property.getPossibleValues()) {
					Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(combination);
					values.put(property, value);
					next.add(values);
				}
			combinations = next;
		}
		for (Map<Property<?>, Comparable<?>> values : combinations)
			states.add(factory.apply(owner, Collections.unmodifiableMap(values)));
	}

	/**
	 * The first state: each property at its first possible value.
	 */
	public S m_61090_() {
		return states.get(0);
	}

	public Property<?> m_61081_(String name) {
		return properties.get(name);
	}

	public S lookup(Map<Property<?>, Comparable<?>> values) {
		for (S state : states)
			if (valuesOf.apply(state).equals(values))
				return state;
		throw new IllegalArgumentException("No state with " + values);
	}

	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		public Builder<O, S> m_61104_(Property<?>... added) {
			// Adds without checks; Minecraft throws on a duplicate or invalid property name.
			properties.addAll(List.of(added));
			return this;
		}

		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory, Function<S, Map<Property<?>, Comparable<?>>> valuesOf) {
			return new StateDefinition<>(owner, properties, factory, valuesOf);
		}
	}
}
