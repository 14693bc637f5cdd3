// Stand-in for Minecraft's HurtByTargetGoal (the game can't be had here): targets whoever last hurt the mob, once per hit.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp = -1;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.m_21188_();
        if (attacker == null || mob.m_21213_() == timestamp)
            return false;
        for (Class<?> c : toIgnoreDamage)
            if (c.isInstance(attacker))
                return false;
        return canAttack(attacker);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(mob.m_21188_());
        // Minecraft may alert nearby mobs of the same kind here; this stub never does, so m_5766_
        // stays uncalled.
        timestamp = mob.m_21213_();
    }

    protected void m_5766_(Mob mob, LivingEntity target) {
        mob.m_6710_(target);
    }
}
