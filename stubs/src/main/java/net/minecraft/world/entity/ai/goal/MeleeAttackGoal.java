// Stand-in for Minecraft's MeleeAttackGoal (the game can't be had here): heads for the target and hits it when in reach, once per interval;
// may start at most once every 20 ticks and, unless it follows an unseen target, ends once its path is done (the target in reach).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speed;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;
    private long lastCanUseCheck = -20L;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speed = speed;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        long time = f_25540_.m_9236_().m_46467_();
        if (time - lastCanUseCheck < 20L)
            return false;
        lastCanUseCheck = time;
        // Minecraft also needs a path to the target, or the target already in reach; this stub
        // asks for neither.
        return fights(f_25540_.m_5448_());
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_25540_.m_5448_();
        return fights(target) && (followingTargetEvenIfNotSeen || f_25540_.m_20280_(target) > m_6639_(target));
    }

    private static boolean fights(LivingEntity target) {
        return target != null && target.m_6084_() && !(target instanceof Player p && (p.m_5833_() || p.m_7500_()));
    }

    @Override
    public void m_8056_() {
        f_25540_.m_21573_().m_5624_(f_25540_.m_5448_(), speed);
        f_25540_.m_21561_(true);
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        f_25540_.m_21561_(false);
        f_25540_.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null)
            return;
        f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // Minecraft re-paths only after a random delay of a few ticks, longer for distant targets;
        // here it re-paths every tick.
        f_25540_.m_21573_().m_5624_(target, speed);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        if (ticksUntilNextAttack <= 0 && f_25540_.m_20280_(target) <= m_6639_(target)) {
            ticksUntilNextAttack = m_25566_();
            f_25540_.m_6674_(InteractionHand.MAIN_HAND);
            f_25540_.m_7327_(target);
        }
    }

    protected double m_6639_(LivingEntity target) {
        float w = f_25540_.m_20205_();
        return w * 2.0F * w * 2.0F + target.m_20205_();
    }

    protected int m_25566_() {
        return 20;
    }
}
