/*
 * Implements an epic-rarity item used on a living entity to upgrade a XuanDogEntity into summit
 * mode. The server checks ownership first, then whether the dog is already in summit mode, and
 * only then shrinks the stack and runs the upgrade; failures send the player a message.
 */
package com.telvenix.telvenix.item;

import com.telvenix.telvenix.entity.XuanDogEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class S6DengDingMedalItem extends Item {

    public S6DengDingMedalItem(Properties properties) {
        super(properties.m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // The client reports success without changing anything; only the server path below
        // consumes the stack and upgrades the dog.
        if (player.m_9236_().f_46443_) return InteractionResult.SUCCESS;

        if (target instanceof XuanDogEntity xuanDog) {
            if (xuanDog.m_21824_() && xuanDog.m_269323_() == player) {
                // An already upgraded dog fails before any consumption, so the medal is kept.
                if (xuanDog.isSummitMode()) {
                    player.m_213846_(Component.m_237113_("§c你的炫狗已经登顶了！"));
                    return InteractionResult.FAIL;
                }

                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }

                // This cast relies on the client-side early return above.
                xuanDog.upgradeToSummit((ServerPlayer) player);
                return InteractionResult.SUCCESS;
            } else {
                player.m_213846_(Component.m_237113_("§c这只能属于你的炫狗才能使用！"));
                return InteractionResult.FAIL;
            }
        }

        // Any other target passes, so other interactions can still handle it.
        return InteractionResult.PASS;
    }
}
