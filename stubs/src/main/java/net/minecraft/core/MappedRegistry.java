// Stand-in for Minecraft's MappedRegistry (the game can't be had here): a map of holders in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * A repeated key replaces the earlier entry, whereas Minecraft's registry throws on a
     * duplicate key or value and also takes a lifecycle.
     */
    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(key, value);
        byLocation.put(key.m_135782_(), holder);
        return holder;
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        Holder.Reference<T> holder = byLocation.get(id);
        return holder == null ? null : holder.m_203334_();
    }

    @Override
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) {
        return Optional.ofNullable(byLocation.get(key.m_135782_()));
    }

    @Override
    public Stream<T> m_123024_() {
        return byLocation.values().stream().map(Holder.Reference::m_203334_);
    }
}
