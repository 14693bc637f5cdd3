// Stand-in for Minecraft's Wolf (the game can't be had here): attributes, the max-health reset on (un)taming, taming with a bone and sitting on the owner's click.
package net.minecraft.world.entity.animal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_30425_() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22276_, 8.0)
                .m_22268_(Attributes.f_22281_, 2.0);
    }

    // As the host does: tame gives 20 max health (and fills it), untame 8.
    @Override
    public void m_7105_(boolean tame) {
        super.m_7105_(tame);
        m_21051_(Attributes.f_22276_).m_22100_(tame ? 20.0 : 8.0);
        if (tame)
            m_21153_(20.0F);
    }

    // The owner's click toggles sitting; a bone tames an untamed wolf 1 time in 3.
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        boolean client = m_9236_().f_46443_;
        if (m_21824_() && m_21830_(player)) {
            if (!client) {
                m_21839_(!m_21827_());
                f_21344_.m_26573_();
                m_6710_(null);
            }
            return InteractionResult.m_19078_(client);
        }
        if (!m_21824_() && stack.m_150930_(Items.f_42500_)) {
            if (!player.m_150110_().f_35937_)
                stack.m_41774_(1);
            if (!client) {
                if (f_19796_.m_188503_(3) == 0) {
                    m_21828_(player);
                    f_21344_.m_26573_();
                    m_6710_(null);
                    m_21839_(true);
                    m_9236_().m_7605_(this, (byte) 7);
                } else {
                    m_9236_().m_7605_(this, (byte) 6);
                }
            }
            return InteractionResult.m_19078_(client);
        }
        return super.m_6071_(player, hand);
    }
}
