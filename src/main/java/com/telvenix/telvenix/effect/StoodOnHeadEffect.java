/*
 * Harmful mob effect with a fixed colour; m_19481_ returns a fixed translation key string.
 */
package com.telvenix.telvenix.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class StoodOnHeadEffect
extends MobEffect {
    public StoodOnHeadEffect() {
        super(MobEffectCategory.HARMFUL, 4473924);
    }

    public String m_19481_() {
        return "effect.telvenix.stood_on_head";
    }
}
