/*
 * One-use card that upgrades a player's own XuanDogEntity to Last Xuan mode. On the server, the
 * target must be tamed, owned by this player, in summit mode and not yet upgraded. Each failed
 * check ends with FAIL and a message. If all pass, one card is consumed unless the checked ability
 * flag is set, and then upgradeToLastXuan is called.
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

/**
 * Last炫卡 (Last Xuan Card) — 仅能对自己的登顶模式炫狗使用
 * 将炫狗升级为 Last炫 模式
 */
public class LastXuanCardItem extends Item {

	public LastXuanCardItem(Properties properties) {
		// Rarity is fixed at EPIC and the stack size at 1, whatever properties are passed in.
		super(properties.m_41497_(Rarity.EPIC).m_41487_(1));
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		if (player.m_9236_().f_46443_) return InteractionResult.SUCCESS;

		if (target instanceof XuanDogEntity xuanDog) {
			// The owner is compared by reference against the interacting player.
			if (!xuanDog.m_21824_() || xuanDog.m_269323_() != player) {
				player.m_213846_(Component.m_237113_("§c这只能属于你的炫狗才能使用！"));
				return InteractionResult.FAIL;
			}

			if (!xuanDog.isSummitMode()) {
				player.m_213846_(Component.m_237113_("§c只有登顶炫狗才能使用改名卡！"));
				return InteractionResult.FAIL;
			}

			if (xuanDog.isLastXuanMode()) {
				player.m_213846_(Component.m_237113_("§c你的炫狗已经是Last炫模式了！"));
				return InteractionResult.FAIL;
			}

			if (!player.m_150110_().f_35937_) {
				stack.m_41774_(1);
			}

			// This is reached only on the server, after the client's early return, so the player
			// is cast to the server player type.
			xuanDog.upgradeToLastXuan((ServerPlayer) player);
			return InteractionResult.SUCCESS;
		}

		// Targets that are not a XuanDogEntity pass, so the card is not consumed.
		return InteractionResult.PASS;
	}
}
