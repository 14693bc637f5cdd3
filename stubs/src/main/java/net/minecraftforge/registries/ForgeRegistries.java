// Stand-in for Forge's ForgeRegistries (Forge can't be had here): the registries the mod uses, and any other by registry key.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    private static final Map<ResourceLocation, IForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    /**
     * With no default, an unknown block id gives null here, where Forge's block registry gives
     * air.
     */
    public static final IForgeRegistry<Block> BLOCKS = make("block", null);
    public static final IForgeRegistry<Item> ITEMS = make("item", () -> Items.f_41852_);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type", null);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect", null);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", null);
    public static final IForgeRegistry<PoiType> POI_TYPES = make("point_of_interest_type", null);
    public static final IForgeRegistry<VillagerProfession> VILLAGER_PROFESSIONS = make("villager_profession", null);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment", null);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer", null);

    private static <V> IForgeRegistry<V> make(String name, Supplier<V> defaultValue) {
        return make(ResourceKey.m_135788_(new ResourceLocation(name)), defaultValue);
    }

    private static <V> IForgeRegistry<V> make(ResourceKey<Registry<V>> key, Supplier<V> defaultValue) {
        IForgeRegistry<V> registry = new ForgeRegistry<>(key, defaultValue);
        BY_KEY.put(key.m_135782_(), registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> IForgeRegistry<V> get(ResourceKey<? extends Registry<V>> key) {
        IForgeRegistry<?> registry = BY_KEY.get(key.m_135782_());
        return registry != null ? (IForgeRegistry<V>) registry : make((ResourceKey<Registry<V>>) key, null);
    }

    public static synchronized List<IForgeRegistry<?>> all() {
        return new ArrayList<>(BY_KEY.values());
    }
}
