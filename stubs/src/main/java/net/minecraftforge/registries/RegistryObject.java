// Stand-in for Forge's RegistryObject (Forge can't be had here): a registry entry by id, filled when its registry is.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<T> key;
    T value;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey) {
        this.name = name;
        this.key = ResourceKey.m_135785_(registryKey, name);
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() {
        return name;
    }

    public ResourceKey<T> getKey() {
        return key;
    }

    public boolean isPresent() {
        return value != null;
    }
}
