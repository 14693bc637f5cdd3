// Stand-in for Minecraft's FollowOwnerGoal (the game can't be had here): heads for the owner and, farther than 12 blocks, teleports to it.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal mob;
    private final double speed;
    private final float startDistance;
    private final float stopDistance;
    private LivingEntity owner;
    private int timeToRecalcPath;

    /**
     * canFly is ignored; Minecraft uses it when judging whether a teleport spot is safe.
     */
    public FollowOwnerGoal(TamableAnimal mob, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.mob = mob;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity o = mob.m_269323_();
        if (o == null || o.m_5833_() || mob.m_21827_() || mob.m_20280_(o) < startDistance * startDistance)
            return false;
        owner = o;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return owner != null && owner.m_6084_() && !mob.m_21827_()
                && mob.m_20280_(owner) > stopDistance * stopDistance;
    }

    @Override
    public void m_8056_() {
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        owner = null;
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        mob.m_21563_().m_24960_(owner, 10.0F, 40.0F);
        if (--timeToRecalcPath > 0)
            return;
        timeToRecalcPath = 10;
        if (mob.m_20280_(owner) >= 144.0) {
            // Minecraft tries up to ten random safe spots near the owner; here the mob lands on
            // the owner's exact position.
            mob.m_7678_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), mob.m_146908_(), mob.m_146909_());
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().m_5624_(owner, speed);
        }
    }
}
