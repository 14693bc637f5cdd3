// Stand-in for Minecraft's OwnerHurtTargetGoal (the game can't be had here): a tame animal joins its owner's fight against whoever the owner last hurt.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity attacked;
    private int timestamp = -1;

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tameAnimal.m_269323_();
        if (!tameAnimal.m_21824_() || tameAnimal.m_21827_() || owner == null)
            return false;
        attacked = owner.m_21214_();
        return owner.m_21215_() != timestamp && canAttack(attacked);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(attacked);
        timestamp = tameAnimal.m_269323_().m_21215_();
    }
}
