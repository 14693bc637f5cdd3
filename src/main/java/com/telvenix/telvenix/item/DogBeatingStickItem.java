/*
 * Sword that adds damage and crowd control on each hit. Any Animal target takes 3 more damage.
 * Targets that isCanine recognizes also get a 60-tick slowness and a push away from the attacker.
 * The base sword's hit handling runs last and supplies the return value. Repair accepts one
 * vanilla item, and the tooltip adds two fixed gray lines.
 */
package com.telvenix.telvenix.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 打狗棒
 * 对所有动物都能造成额外伤害
 * 攻击犬类时附加缓慢和击退
 */
public class DogBeatingStickItem extends SwordItem {

	public DogBeatingStickItem() {
		// The damage argument is 3 minus the tier's own value, truncated by the int cast, so the
		// two add up to about 3; a tier value of 2.0, for example, passes 1. The -2.0 is the speed
		// modifier.
		super(Tiers.IRON, (int) (3.0f - Tiers.IRON.m_6631_()), -2.0f, new Item.Properties());
	}

	/**
	 * 攻击任何生物时触发
	 */
	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		// 对所有动物造成额外伤害
		if (target instanceof Animal) {
			// The 3 bonus damage applies to any Animal. It comes before the canine effects and the
			// super call. The swing has just made the target immune, so that is cleared first.
			target.f_19802_ = 0;
			target.m_6469_(target.m_269291_().m_269333_(attacker), 3.0f);
		}

		// 犬类实体受到额外效果
		if (isCanine(target)) {
			// 短暂呆住（缓慢II效果，60tick=3秒）
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
			// 击退效果：用速度向量将目标推离攻击者
			if (attacker != null) {
				double dx = target.m_20185_() - attacker.m_20185_();
				double dz = target.m_20189_() - attacker.m_20189_();
				// Only horizontal distance is measured. The 0.1 floor avoids dividing by zero when
				// attacker and target share the same x and z.
				double dist = Math.max(0.1, Math.sqrt(dx * dx + dz * dz));
				// The unit direction is scaled to 1.2 and given 0.3 of lift, then added to the
				// current velocity. With dx=3 and dz=4, dist is 5 and the added vector is (0.72,
				// 0.3, 0.96); with dx=dz=0 only the 0.3 lift remains.
				target.m_20256_(target.m_20184_().m_82520_(dx / dist * 1.2, 0.3, dz / dist * 1.2));
				target.f_19864_ = true;
			}
		}

		// The base behaviour runs after the bonus effects, so those apply even if it reports
		// otherwise.
		return super.m_7579_(stack, target, attacker);
	}

	/**
	 * 判断实体是否为犬类
	 */
	private boolean isCanine(LivingEntity entity) {
		// 狼类
		if (entity instanceof Wolf) return true;
		// 按类名识别Mod内的犬类实体
		String className = entity.getClass().getName();
		// This matches a substring of the runtime class's full name, so a subclass with a
		// different name does not match, while Wolf subclasses are already caught by the
		// instanceof above.
		return className.contains("XuanDogEntity")
			|| className.contains("GallstoneWolfEntity")
			|| className.contains("ShiliuzhongDragonEntity")
			|| className.contains("FuzhouWildDogEntity");
	}

	/**
	 * 修复材料判定
	 */
	@Override
	public boolean m_6832_(ItemStack stack, ItemStack repairStack) {
		// The item being repaired is not examined; only the repair stack must be this one item.
		return repairStack.m_150930_(Items.f_42398_);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("§7对所有动物造成额外伤害"));
		tooltip.add(Component.m_237113_("§7攻击犬类时附加缓慢和击退"));
	}
}
