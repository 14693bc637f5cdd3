/*
 * Beneficial mob effect with a fixed colour and no attribute modifiers or overrides.
 */
package com.telvenix.telvenix.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FuShouWeiYuEffect
extends MobEffect {
    public FuShouWeiYuEffect() {
        super(MobEffectCategory.BENEFICIAL, 56831);
    }
}
