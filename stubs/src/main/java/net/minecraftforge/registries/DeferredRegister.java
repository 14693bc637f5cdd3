// Stand-in for Forge's DeferredRegister (Forge can't be had here): a mod's entries for one registry, made and registered when the loader fires RegisterEvent for it.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
        ForgeRegistries.get(registryKey);
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) {
        return new DeferredRegister<>(reg.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> ret = new RegistryObject<>(new ResourceLocation(modid, name), (ResourceKey<? extends Registry<I>>) (ResourceKey<?>) registryKey);
        // A repeated name is kept twice here, where Forge throws, and a call made after the
        // registry's RegisterEvent is not refused as it is in Forge.
        entries.put((RegistryObject<T>) ret, sup);
        return ret;
    }

    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().m_135782_().equals(registryKey.m_135782_())) {
            return;
        }
        IForgeRegistry<T> registry = ForgeRegistries.get(registryKey);
        entries.forEach((entry, sup) -> {
            T value = sup.get();
            registry.register(entry.getId(), value);
            entry.value = value;
        });
    }
}
