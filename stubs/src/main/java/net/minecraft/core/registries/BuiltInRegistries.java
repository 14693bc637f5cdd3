// Stand-in for Minecraft's BuiltInRegistries (the game can't be had here): ENCHANTMENT as a view over Forge's registry.
package net.minecraft.core.registries;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public final class BuiltInRegistries {
    public static final Registry<Enchantment> f_256876_ = new Registry<>() {
        private final ResourceKey<Registry<Enchantment>> key = ResourceKey.m_135788_(new ResourceLocation("enchantment"));

        @Override
        public ResourceKey<? extends Registry<Enchantment>> m_123023_() {
            return key;
        }

        @Override
        public Enchantment m_7745_(ResourceLocation id) {
            return ForgeRegistries.ENCHANTMENTS.getValue(id);
        }

        // Builds a fresh reference on each call, while Minecraft's registry hands back the same
        // stored holder for a key.
        @Override
        public Optional<Holder.Reference<Enchantment>> m_203636_(ResourceKey<Enchantment> key) {
            return Optional.ofNullable(m_7745_(key.m_135782_())).map(value -> new Holder.Reference<>(key, value));
        }

        @Override
        public Stream<Enchantment> m_123024_() {
            return ForgeRegistries.ENCHANTMENTS.getValues().stream();
        }
    };

    private BuiltInRegistries() {
    }
}
