package com.telvenix.telvenix.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

/**
 * 炎月刀：基础伤害 8.0，攻速 -3.2，可横扫；骑乘时攻击额外造成 6 点伤害
 */
public class YanyueDaoItem extends SwordItem {

    private static final float BASE_DAMAGE = 8.0F;
    private static final float ATTACK_SPEED = -3.2F;

    public YanyueDaoItem() {
        // Subtracting the tier value keeps the total at BASE_DAMAGE. The cast truncates, so 8.0
        // minus 2.0 gives 6, but 8.0 minus 2.5 would give 5.
        super(Tiers.IRON, (int) (BASE_DAMAGE - Tiers.IRON.m_6631_()), ATTACK_SPEED, new Item.Properties());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker.m_20159_() && attacker.m_20202_() != null) {
            // The extra 6 damage is dealt as its own hit, before the normal hit handling in super
            // runs. The swing has just made the target immune, so that is cleared first.
            target.f_19802_ = 0;
            target.m_6469_(target.m_269291_().m_269333_(attacker), 6.0F);
        }
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Only sweeping is reported as supported; every other tool action returns false.
        return toolAction == ToolActions.SWORD_SWEEP;
    }
}
