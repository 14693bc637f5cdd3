// Stand-in for Minecraft's MobEffect (the game can't be had here): category, colour and the attribute modifiers it applies while active.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final Map<Attribute, Modifier> modifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new Modifier(UUID.fromString(uuid), amount, operation));
        return this;
    }

    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = attributes.m_22146_(attribute);
            if (instance != null) {
                instance.m_22120_(modifier.id);
                instance.m_22118_(new AttributeModifier(modifier.id, m_19481_() + " " + amplifier,
                        modifier.amount * (amplifier + 1), modifier.operation));
            }
        });
    }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = attributes.m_22146_(attribute);
            if (instance != null) {
                instance.m_22120_(modifier.id);
            }
        });
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /**
     * Always false here, so no effect ever gets a periodic tick; Minecraft's base class answers
     * true at set intervals for regeneration, poison, wither and hunger, and its m_6742_ does
     * their healing or damage.
     */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public String m_19481_() {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return id == null ? "effect.unregistered" : "effect." + id.m_135827_() + "." + id.m_135815_();
    }

    private record Modifier(UUID id, double amount, AttributeModifier.Operation operation) {
    }
}
