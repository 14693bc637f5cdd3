/*
 * Binds one owned XuanDogEntity to a whistle stack and later teleports that dog to the holder.
 * Interacting with a tamed dog the player owns stores its UUID and display name in the stack's
 * tag. Using the item in the air reads that UUID, looks the dog up in the player's current server
 * level, re-checks ownership and moves it to the player's position and facing. The work happens
 * only on the server; client calls return early. Every read of the binding checks the UUID key
 * first.
 */
package com.telvenix.telvenix.item;

import com.telvenix.telvenix.entity.XuanDogEntity;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 狗哨 / Dog Whistle
 * 将自己的炫狗绑定到狗哨上，之后可将其召回到玩家身边
 *
 * 用法：
 *   1. 右击自己的炫狗 → 绑定
 *   2. 右击空气 → 绑定的狗瞬间传送到玩家身边
 */
public class DogWhistleItem extends Item {

	public DogWhistleItem(Properties properties) {
		super(properties);
	}

	/**
	 * 右击狗实体 → 设置绑定
	 */
	@Override
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		// The client returns SUCCESS without writing anything, so the tag is written only on the
		// server.
		if (player.m_9236_().f_46443_) return InteractionResult.SUCCESS;

		// 检查目标是否是 XuanDogEntity
		if (target instanceof XuanDogEntity dog) {
			// The dog must be both tamed and owned by this player. PASS lets other interactions
			// with the dog run instead.
			if (!dog.m_21824_() || !dog.m_21830_(player)) {
				return InteractionResult.PASS; // 不是自己的狗
			}
			// 绑定 UUID 和名称到物品
			CompoundTag tag = stack.m_41784_();
			tag.m_128362_("BoundDogUUID", dog.m_20148_());
			tag.m_128359_("BoundDogName", dog.m_7755_().getString());
			player.m_5661_(Component.m_237113_("§a狗哨已绑定至: " + dog.m_7755_().getString()), true);
			player.m_6330_(SoundEvents.f_12216_.m_203334_(), SoundSource.PLAYERS, 1.0f, 1.5f);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	/**
	 * 右击空气 → 传送绑定的狗到玩家身边
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

		CompoundTag tag = stack.m_41783_();
		// No tag or no UUID key means the whistle was never bound or its binding was cleared, so
		// the use fails with a hint.
		if (tag == null || !tag.m_128403_("BoundDogUUID")) {
			player.m_5661_(Component.m_237113_("§c狗哨未绑定！请右键你的炫狗进行绑定"), true);
			return InteractionResultHolder.m_19100_(stack);
		}

		UUID dogUUID = tag.m_128342_("BoundDogUUID");
		if (level instanceof ServerLevel serverLevel) {
			// 在当前维度查找狗实体
			XuanDogEntity dog = (XuanDogEntity) serverLevel.m_8791_(dogUUID);
			if (dog == null || !dog.m_6084_()) {
				player.m_5661_(Component.m_237113_("§c你的炫狗不在这个维度或已死亡！"), true);
				return InteractionResultHolder.m_19100_(stack);
			}
			if (!dog.m_21824_() || !dog.m_21830_(player)) {
				player.m_5661_(Component.m_237113_("§c这条炫狗已不再属于你！"), true);
				// Only the UUID key is removed. The leftover name is ignored because every read
				// checks the UUID first.
				stack.m_41749_("BoundDogUUID"); // 清除无效绑定
				return InteractionResultHolder.m_19100_(stack);
			}
			// 瞬移狗
			dog.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
			dog.f_19789_ = 0;
			dog.m_146922_(player.m_146908_());
			dog.m_146926_(player.m_146909_());
			// 声音
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_12211_.m_203334_(), SoundSource.PLAYERS, 1.0f, 1.2f);
			player.m_5661_(Component.m_237113_("§a狗哨吹响！" + tag.m_128461_("BoundDogName") + "已传送到身边"), true);
			// The cooldown is set only after a successful teleport, so a failed attempt can be
			// retried at once.
			player.m_36335_().m_41524_(this, 60); // 3秒冷却
			return InteractionResultHolder.m_19090_(stack);
		}

		// A level that is not a ServerLevel ends here without a teleport.
		return InteractionResultHolder.m_19090_(stack);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		CompoundTag tag = stack.m_41783_();
		if (tag != null && tag.m_128403_("BoundDogUUID")) {
			String name = tag.m_128461_("BoundDogName");
			// An empty stored name falls back to the generic label.
			tooltip.add(Component.m_237113_("§7已绑定: §e" + (name.isEmpty() ? "炫狗" : name)));
		} else {
			tooltip.add(Component.m_237113_("§7右键炫狗进行绑定"));
		}
		tooltip.add(Component.m_237113_("§7右键空气：传送炫狗到身边"));
	}
}
