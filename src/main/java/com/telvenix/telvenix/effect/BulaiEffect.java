/*
 * Beneficial mob effect with a fixed colour; m_19481_ returns a fixed translation key string.
 */
package com.telvenix.telvenix.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BulaiEffect
extends MobEffect {
    public BulaiEffect() {
        super(MobEffectCategory.BENEFICIAL, 16768341);
    }

    public String m_19481_() {
        return "effect.telvenix.bulai";
    }
}
