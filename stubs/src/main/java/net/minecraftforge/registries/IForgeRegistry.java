// Stand-in for Forge 47, written for the customgame mod: a registry of game objects by id.
package net.minecraftforge.registries;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
	ResourceKey<Registry<V>> getRegistryKey();

	@Nullable
	ResourceLocation getKey(V value);

	@Nullable
	V getValue(ResourceLocation key);

	Collection<V> getValues();
}
