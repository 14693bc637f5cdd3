/*
 * Builds a netherite-tier sword whose on-hit hook adds up to three effects before deferring to the
 * normal sword handling. Any Animal takes five bonus damage. Wolves and four mod creatures matched
 * by class name get a potion effect and a horizontal shove away from the attacker. On the server
 * only, a fang entity appears at the target's feet. A wolf is also an Animal, so it gets both the
 * bonus damage and the shove.
 */
package com.telvenix.telvenix.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 下界合金打狗棒
 * - 对所有动物造成额外5点伤害
 * - 对犬类施加缓慢并击退
 * - 攻击时在目标脚下召唤尖牙
 */
public class NetheriteDogBeatingStickItem extends SwordItem {

    public NetheriteDogBeatingStickItem() {
        // The damage argument is 5 minus a value read from the tier, cast to int, which truncates
        // toward zero; -1.8F is passed unchanged.
        super(Tiers.NETHERITE, (int)(5.0f - Tiers.NETHERITE.m_6631_()), -1.8F, 
              new Item.Properties().m_41486_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (target instanceof Animal) {
            // A second hit is dealt as mob-attack damage credited to the attacker, on top of the
            // swing's own damage. The swing has just made the target immune, so that is cleared first.
            target.f_19802_ = 0;
            target.m_6469_(target.m_269291_().m_269333_(attacker), 5.0f);
        }
        
        if (isCanine(target)) {
            // The effect lasts 60 ticks, three seconds, at amplifier 1, which is level II.
            target.m_7292_(new MobEffectInstance(
                MobEffects.f_19597_, 60, 1));
            
            double dx = target.m_20185_() - attacker.m_20185_();
            double dz = target.m_20189_() - attacker.m_20189_();
            // Clamping the distance at 0.1 avoids dividing by zero when both stand at the same x
            // and z; the push is then straight up, 0.4, with no sideways part.
            double dist = Math.max(0.1, Math.sqrt(dx * dx + dz * dz));
            // Normalising makes the sideways push 1.5 long at any distance: dx 3, dz 4 gives dist
            // 5 and adds 0.9, 0.4, 1.2 to the current motion.
            target.m_20256_(target.m_20184_().m_82520_(
                dx / dist * 1.5, 0.4, dz / dist * 1.5));
            target.f_19864_ = true;
        }
        
        // 放下尖牙（陷阱）
        if (!target.m_9236_().f_46443_) {
            EvokerFangs fang = 
                new EvokerFangs(
                    target.m_9236_(),
                    target.m_20185_(),
                    target.m_20186_(),
                    target.m_20189_(),
                    target.m_146908_(),
                    0,
                    attacker
                );
            target.m_9236_().m_7967_(fang);
        }
        
        return super.m_7579_(stack, target, attacker);
    }

    /**
     * The substring tests on the fully qualified class name match any class whose name merely
     * contains one of these four words, and they never check inheritance.
     */
    private boolean isCanine(LivingEntity entity) {
        if (entity instanceof Wolf) return true;
        String className = entity.getClass().getName();
        return className.contains("XuanDogEntity") || 
               className.contains("GallstoneWolfEntity") || 
               className.contains("ShiliuzhongDragonEntity") || 
               className.contains("FuzhouWildDogEntity");
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairStack) {
        return repairStack.m_150930_(Items.f_42418_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§7对所有动物造成额外伤害"));
        tooltip.add(Component.m_237113_("§7攻击时在目标脚下召唤尖牙"));
    }
}
