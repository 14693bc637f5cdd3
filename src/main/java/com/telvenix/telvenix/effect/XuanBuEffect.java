/*
 * Beneficial mob effect that adds two MULTIPLY_TOTAL attribute modifiers while active.
 */
package com.telvenix.telvenix.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class XuanBuEffect
extends MobEffect {
    public XuanBuEffect() {
        super(MobEffectCategory.BENEFICIAL, 16733695);
        // Each modifier has a fixed UUID string. At amplifier 0, factors 0.4 and 1.0 multiply the
        // totals by 1.4 and 2.0.
        this.m_19472_(Attributes.f_22279_, "2a3b4c5d-6e7f-8a9b-0c1d-2e3f4a5b6c7d", 0.4, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_, "3b4c5d6e-7f8a-9b0c-1d2e-3f4a5b6c7d8e", 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
