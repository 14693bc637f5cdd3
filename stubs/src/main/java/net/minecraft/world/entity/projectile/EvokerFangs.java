// Stand-in for Minecraft's EvokerFangs (the game can't be had here): position, facing, warm-up and owner; the fangs leave the level after their time.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    private int warmupDelayTicks;
    private LivingEntity owner;

    public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) {
        super(type, level);
    }

    public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
        this(EntityType.f_20569_, level);
        this.warmupDelayTicks = warmupDelay;
        this.owner = owner;
        m_7678_(x, y, z, yRot, 0.0F);
    }

    @Nullable
    public LivingEntity m_19749_() {
        return owner;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ > warmupDelayTicks + 22) {
            m_146870_();
        }
    }
}
