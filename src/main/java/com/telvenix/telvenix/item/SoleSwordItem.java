/*
 * Builds a stone-tier sword that adds 3 damage when the struck entity's type is in the mod's dogs
 * entity tag, and that accepts a single vanilla item as repair material.
 */
package com.telvenix.telvenix.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 鞋底剑 - 对狗类生物+3伤害
 */
public class SoleSwordItem extends SwordItem {
    
    /**
     * The tag's members come from data files in the mod's namespace, so which mobs count as dogs
     * is set by data, not code; an empty tag simply removes the bonus.
     */
    private static final TagKey<EntityType<?>> DOGS_TAG = TagKey.m_203882_(
        Registries.f_256939_, 
        new ResourceLocation("telvenix", "dogs")
    );
    
    public SoleSwordItem() {
        // Damage 3 and speed -2.4 are passed as given, unlike the derived damage of the netherite
        // stick.
        super(Tiers.STONE, 3, -2.4f, new Item.Properties());
    }
    
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The check uses the entity's type, not its Java class, so a subclass counts only if its
        // own type is in the tag.
        if (target.m_6095_().m_204039_(DOGS_TAG)) {
            // A second hit deals 3 as mob-attack damage credited to the attacker, on top of the
            // swing's own damage. The swing has just made the target immune, so that is cleared first.
            target.f_19802_ = 0;
            target.m_6469_(target.m_269291_().m_269333_(attacker), 3.0f);
        }
        // The normal sword handling still runs after the bonus hit, whatever the tag result.
        return super.m_7579_(stack, target, attacker);
    }
    
    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairStack) {
        return repairStack.m_150930_(Items.f_42398_);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§7对犬类生物造成额外伤害"));
    }
}
