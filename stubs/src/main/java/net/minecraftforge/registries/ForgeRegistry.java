// Stand-in for Forge's ForgeRegistry (Forge can't be had here): entries in registration order, looked up by id and by value.
package net.minecraftforge.registries;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Supplier<V> defaultValue;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key, Supplier<V> defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    /**
     * Entries are taken at any time, and a repeated id replaces the old entry, while Forge throws
     * once the registry is locked after loading.
     */
    @Override
    public synchronized void register(ResourceLocation id, V value) {
        V old = byId.put(id, value);
        if (old != null) {
            byValue.remove(old);
        }
        byValue.put(value, id);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public synchronized V getValue(ResourceLocation id) {
        V value = byId.get(id);
        return value == null && defaultValue != null ? defaultValue.get() : value;
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet()));
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(byId.values().stream().toList());
    }

    @Override
    public synchronized Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> entries = new LinkedHashSet<>();
        byId.forEach((id, value) -> entries.add(new AbstractMap.SimpleImmutableEntry<>(ResourceKey.m_135785_(key, id), value)));
        return entries;
    }
}
