// Stand-in for Minecraft's DamageSources (the game can't be had here): makes the damage sources the mod and the stand-in deal.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    /**
     * Each call builds a new source holding only the type id; Minecraft reuses one instance for
     * generic.
     */
    private static DamageSource source(String type, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(new ResourceLocation(type), direct, causing);
    }

    public DamageSource m_269264_() {
        return source("generic", null, null);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return source("mob_attack", mob, mob);
    }

    public DamageSource m_269075_(Player player) {
        return source("player_attack", player, player);
    }

    public DamageSource m_269418_(AbstractArrow arrow, @Nullable Entity owner) {
        return source("arrow", arrow, owner);
    }

    public DamageSource m_269374_(Entity entity) {
        return source("thorns", entity, entity);
    }
}
