// Stand-in for Minecraft's DamageTypeTags (the game can't be had here): the damage-type tags the mod asks about.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Defines only four of the game's damage-type tags; the real class has many more.
 */
public final class DamageTypeTags {
    private static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = ResourceKey.m_135788_(new ResourceLocation("damage_type"));
    public static final TagKey<DamageType> f_268490_ = create("bypasses_armor");
    public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
    public static final TagKey<DamageType> f_268745_ = create("is_fire");
    public static final TagKey<DamageType> f_268581_ = create("damages_helmet");

    private DamageTypeTags() {
    }

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(DAMAGE_TYPE, new ResourceLocation(name));
    }
}
