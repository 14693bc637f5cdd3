// Stand-in for Minecraft's MobEffects (the game can't be had here): the vanilla effects the mod names, registered under minecraft:<name>; no vanilla behaviour.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19599_ = register("mining_fatigue", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19600_ = register("strength", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19605_ = register("regeneration", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19606_ = register("resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19607_ = register("fire_resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19608_ = register("water_breathing", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19609_ = register("invisibility", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19610_ = register("blindness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19611_ = register("night_vision", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19613_ = register("weakness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19615_ = register("wither", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19619_ = register("glowing", MobEffectCategory.NEUTRAL);
    public static final MobEffect f_19593_ = register("dolphins_grace", MobEffectCategory.BENEFICIAL);

    private MobEffects() {
    }

    private static MobEffect register(String name, MobEffectCategory category) {
        // Colour 0 and no attribute modifiers here, so speed, slowness, strength, weakness and
        // mining fatigue change no attribute when applied, unlike Minecraft.
        MobEffect effect = new MobEffect(category, 0);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), effect);
        return effect;
    }
}
