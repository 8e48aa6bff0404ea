// Stand-in for Minecraft 1.20.1, written for the customgame mod: one state of a block, with its property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.values = values;
	}

	public Map<Property<?>, Comparable<?>> getValues() {
		return values;
	}

	public Block m_60734_() {
		return block;
	}

	public boolean m_60795_() {
		// Only the one air block counts here; Minecraft also counts cave air and void air.
		return block == Blocks.f_50016_;
	}

	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
		return (T) values.get(property);
	}

	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
		if (!values.containsKey(property) || !property.getPossibleValues().contains(value))
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return block.m_49965_().lookup(changed);
	}

	@Override
	public String toString() {
		StringJoiner properties = new StringJoiner(",", "[", "]").setEmptyValue("");
		values.forEach((property, value) -> properties.add(property + "=" + value));
		return block + properties.toString();
	}
}
