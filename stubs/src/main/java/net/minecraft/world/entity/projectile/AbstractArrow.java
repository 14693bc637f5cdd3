// Stand-in for Minecraft's AbstractArrow (the game can't be had here): base damage, knockback and pickup rule; an entity hit deals base damage times speed.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private int knockback;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        super(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof Player) {
            f_36705_ = Pickup.ALLOWED;
        }
    }

    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public void m_36735_(int knockback) {
        this.knockback = knockback;
    }

    /**
     * Always discards the arrow; the game bounces it back when the hit deals no damage and adds
     * random extra damage to critical arrows.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();
        Vec3 motion = m_20184_();
        double speed = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82480_ * motion.f_82480_ + motion.f_82481_ * motion.f_82481_);
        int damage = (int) Math.ceil(speed * baseDamage);
        if (target.m_6469_(m_269291_().m_269418_(this, m_19749_()), damage) && knockback > 0 && target instanceof LivingEntity living) {
            living.m_147240_(knockback * 0.6, -motion.f_82479_, -motion.f_82481_);
        }
        m_146870_();
    }

    /**
     * The game's third value, CREATIVE_ONLY, is absent here.
     */
    public enum Pickup {
        DISALLOWED,
        ALLOWED
    }
}
