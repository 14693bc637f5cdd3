// Stand-in for Minecraft's OwnerHurtByTargetGoal (the game can't be had here): a tame animal targets whoever last hurt its owner, once per hit.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity attacker;
    private int timestamp = -1;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tameAnimal.m_269323_();
        if (!tameAnimal.m_21824_() || tameAnimal.m_21827_() || owner == null)
            return false;
        attacker = owner.m_21188_();
        return owner.m_21213_() != timestamp && canAttack(attacker);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(attacker);
        timestamp = tameAnimal.m_269323_().m_21213_();
    }
}
