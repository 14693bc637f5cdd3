// Stand-in for Minecraft's FoodProperties (the game can't be had here): nutrition, flags and the effects eating gives.
package net.minecraft.world.food;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

/**
 * Unlike the game's FoodProperties, this stub stores nutrition, saturation, meat and always-eat
 * values but has no getters for them, and neither it nor its builder has the fast-food flag.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean meat;
    private final boolean canAlwaysEat;
    private final List<Effect> effects;

    private FoodProperties(Builder builder) {
        nutrition = builder.nutrition;
        saturationModifier = builder.saturationModifier;
        meat = builder.meat;
        canAlwaysEat = builder.canAlwaysEat;
        effects = List.copyOf(builder.effects);
    }

    public List<Pair<MobEffectInstance, Float>> m_38749_() {
        List<Pair<MobEffectInstance, Float>> list = new ArrayList<>();
        for (Effect effect : effects) {
            list.add(Pair.of(effect.effect().get(), effect.chance()));
        }
        return list;
    }

    private record Effect(Supplier<MobEffectInstance> effect, float chance) {
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean meat;
        private boolean canAlwaysEat;
        private final List<Effect> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder m_38757_() {
            meat = true;
            return this;
        }

        public Builder m_38765_() {
            canAlwaysEat = true;
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float chance) {
            effects.add(new Effect(effect, chance));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}
