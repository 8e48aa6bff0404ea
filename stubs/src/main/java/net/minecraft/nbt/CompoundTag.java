// Stand-in for Minecraft 1.20.1, written for the customgame mod: named NBT values, shown in SNBT with sorted keys.
package net.minecraft.nbt;

import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

/**
 * Unlike Minecraft, where a numeric tag reads as any number type, a stored boolean reads here as 0
 * from getDouble, and a double as false.
 */
public class CompoundTag implements Tag {
	private final Map<String, Object> values = new TreeMap<>();

	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	public String m_128461_(String key) {
		return values.get(key) instanceof String value ? value : "";
	}

	public void m_128347_(String key, double value) {
		values.put(key, value);
	}

	public double m_128459_(String key) {
		return values.get(key) instanceof Double value ? value : 0;
	}

	public void m_128379_(String key, boolean value) {
		values.put(key, value);
	}

	public boolean m_128471_(String key) {
		return values.get(key) instanceof Boolean value && value;
	}

	@Override
	public String toString() {
		StringJoiner snbt = new StringJoiner(",", "{", "}");
		values.forEach((key, value) -> {
			if (value instanceof String text)
				snbt.add(key + ":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
			else if (value instanceof Boolean flag)
				snbt.add(key + ":" + (flag ? "1b" : "0b"));
			else
				snbt.add(key + ":" + value + "d");
		});
		return snbt.toString();
	}
}
