/*
 * Stores a rescued LiYunEntity inside the item and later spawns a replacement. Interacting with a
 * rescued one on the server copies its dialogue stage and rescued flag into a LiYunData sub-tag,
 * sets HasLiYun, renames the stack and removes the entity. Using the item on a block or in the air
 * passes a position to tryReleaseLiYun. That method builds a fresh entity, restores the two
 * values, spawns it, and clears both keys and the custom name. Only those two values travel with
 * the item, and HasLiYun is the flag every check reads.
 */
package com.telvenix.telvenix.item;

import com.telvenix.telvenix.ModEntities;
import com.telvenix.telvenix.entity.LiYunEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * 缚云索
 * 
 * 使用方法：
 * 1. 右键已救下的丽云 → 丽云被收纳到缚云索中
 * 2. 对准方块右键 → 丽云重新出现在该方块旁边
 * 3. 对空气右键 → 丽云出现在眼前2格处
 * 
 * 注意：只有被"救下"的丽云才能用索收纳
 */
public class FuYunSuoItem extends Item {
	
	public FuYunSuoItem(Properties properties) {
		super(properties);
	}
	
	/**
	 * 物品是否有光效（收纳了丽云时发光）
	 */
	@Override
	public boolean m_5812_(ItemStack stack) {
		// The tag's existence is checked first so the getter is never dereferenced when it may be
		// null; the glint follows HasLiYun.
		return stack.m_41782_() && stack.m_41783_().m_128471_("HasLiYun");
	}
	
	/**
	 * 右键丽云（LiYunEntity）→ 收纳到索中
	 */
	@Override
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		if (player.m_9236_().f_46443_) {
			return InteractionResult.SUCCESS;
		}
		
		// 目标必须是已救下的丽云，且索中还没有丽云
		if (target instanceof LiYunEntity liYun && liYun.isRescued() && !stack.m_41784_().m_128471_("HasLiYun")) {
			// 保存剧情数据到物品
			CompoundTag liYunData = new CompoundTag();
			liYunData.m_128405_("DialogueStage", liYun.getDialogueStage());
			liYunData.m_128379_("Rescued", liYun.isRescued());
			
			stack.m_41784_().m_128365_("LiYunData", liYunData);
			stack.m_41784_().m_128379_("HasLiYun", true);
			stack.m_41714_(Component.m_237113_("§b缚云索 §7(已收纳丽云)"));
			
			// 移除实体
			target.m_146870_();
			
			player.m_213846_(Component.m_237113_("§a✦ 已收纳丽云"));
			player.m_6674_(hand);
			return InteractionResult.SUCCESS;
		}
		
		return InteractionResult.PASS;
	}
	
	/**
	 * 右键方块 → 在该方块旁释放丽云
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		if (level.f_46443_) {
			return InteractionResult.SUCCESS;
		}
		
		Player player = context.m_43723_();
		if (player == null) return InteractionResult.PASS;
		
		ItemStack stack = context.m_43722_();
		// The target is the position beside the clicked block, offset toward the clicked side, not
		// the block itself.
		return tryReleaseLiYun(level, player, stack, context.m_8083_().m_121945_(context.m_43719_()));
	}
	
	/**
	 * 右键空气 → 在眼前2格处释放丽云
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (level.f_46443_) {
			return InteractionResultHolder.m_19090_(stack);
		}
		
		// 计算玩家眼前2格的位置
		Vec3 eyePos = player.m_20299_(1.0f);
		Vec3 lookVec = player.m_20154_();
		// The eye position plus twice the look vector, then floored to a block. Looking along +z
		// from eye (10.3, 65.6, -4.2) gives (10.3, 65.6, -2.2), which is block (10, 65, -3).
		Vec3 releasePos = eyePos.m_82520_(
			lookVec.f_82479_ * 2.0,
			lookVec.f_82480_ * 2.0,
			lookVec.f_82481_ * 2.0
		);
		
		BlockPos pos = BlockPos.m_274446_(releasePos);
		InteractionResult result = tryReleaseLiYun(level, player, stack, pos);
		// Only SUCCESS yields the success holder. PASS, which comes back when nothing is stored,
		// yields the other holder.
		return result == InteractionResult.SUCCESS
			? InteractionResultHolder.m_19090_(stack)
			: InteractionResultHolder.m_19098_(stack);
	}
	
	/**
	 * 尝试在指定位置释放丽云
	 */
	private InteractionResult tryReleaseLiYun(Level level, Player player, ItemStack stack, BlockPos pos) {
		// When nothing is stored the result is PASS, and both callers report that nothing
		// happened.
		if (!stack.m_41782_() || !stack.m_41783_().m_128471_("HasLiYun")) {
			return InteractionResult.PASS;
		}
		
		if (!(level instanceof ServerLevel serverLevel)) {
			return InteractionResult.SUCCESS;
		}
		
		// 创建丽云实体
		LiYunEntity liYun = ModEntities.LI_YUN.get().m_20615_(serverLevel);
		
		// If creating the entity gives null, nothing spawns, the stored data stays on the stack,
		// and SUCCESS is still returned.
		if (liYun != null) {
			// 恢复剧情数据
			CompoundTag data = stack.m_41783_().m_128469_("LiYunData");
			// Each value is restored only when its key exists; otherwise the new entity keeps its
			// defaults.
			if (data.m_128441_("DialogueStage")) {
				liYun.setDialogueStage(data.m_128451_("DialogueStage"));
			}
			if (data.m_128441_("Rescued")) {
				liYun.setRescued(data.m_128471_("Rescued"));
			}
			
			// 放置到目标位置
			liYun.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_(), 0);
			liYun.m_21530_();
			
			serverLevel.m_7967_(liYun);
			
			// 清除物品中的数据并恢复名称
			stack.m_41749_("LiYunData");
			stack.m_41749_("HasLiYun");
			stack.m_41787_();
			
			player.m_213846_(Component.m_237113_("§a✦ 已释放丽云"));
		}
		
		return InteractionResult.SUCCESS;
	}
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		if (stack.m_41782_() && stack.m_41783_().m_128471_("HasLiYun")) {
			tooltip.add(Component.m_237113_("§d已收纳丽云，右键地面释放"));
		} else {
			tooltip.add(Component.m_237113_("§7右键丽云收纳，右键地面释放"));
		}
	}
}
