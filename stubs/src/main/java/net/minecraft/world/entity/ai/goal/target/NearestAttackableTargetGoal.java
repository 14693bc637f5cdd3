// Stand-in for Minecraft's NearestAttackableTargetGoal (the game can't be had here): targets the nearest matching entity in follow range, checked every tick.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private final Predicate<LivingEntity> condition;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * randomInterval and mustReach are ignored; Minecraft searches only on a random one tick in
     * randomInterval.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, @Nullable Predicate<LivingEntity> condition) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.condition = condition;
    }

    @Override
    public boolean m_8036_() {
        double range = followDistance();
        found = null;
        double best = range * range;
        // Minecraft grows this box only four blocks vertically; here it grows by the full range on
        // every axis.
        for (T e : mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range),
                e -> canAttack(e) && (condition == null || condition.test(e)))) {
            double d = mob.m_20280_(e);
            if (d <= best) {
                best = d;
                found = e;
            }
        }
        return found != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }
}
