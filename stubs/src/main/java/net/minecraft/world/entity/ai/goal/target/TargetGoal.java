// Stand-in for Minecraft's TargetGoal (the game can't be had here): keeps the mob's target while it stays alive, attackable and in follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    final Mob mob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        double range = followDistance();
        return canAttack(target) && mob.m_20280_(target) <= range * range;
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }

    double followDistance() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    // Attackable: alive, not the mob itself, not a spectator or creative player, not an ally.
    boolean canAttack(LivingEntity target) {
        return target != null && target != mob && target.m_6084_()
                && !(target instanceof Player p && (p.m_5833_() || p.m_7500_()))
                && !mob.m_7307_(target);
    }
}
