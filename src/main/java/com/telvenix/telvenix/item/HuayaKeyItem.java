/*
 * Floor-specific key that removes a HuayaBlastDoorBlock whose floor matches its own. On the
 * server, a match consumes one key unless the player is in creative, replaces the door with air,
 * plays sound and particles, and notifies the player. A door of another floor fails with a
 * message, and any other block falls through to the default use.
 */
package com.telvenix.telvenix.item;

import com.telvenix.telvenix.block.HuayaBlastDoorBlock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

/**
 * 华馭公司各层防爆门钥匙 / Huaya Facility Blastdoor Keys
 * 每层独立钥匙，使用后打开对应楼层的防爆门
 */
public class HuayaKeyItem extends Item {

	/**
	 * Fixed at construction and compared against the door's floor on each use.
	 */
	private final int floor;

	public HuayaKeyItem(int floor, Properties properties) {
		super(properties);
		this.floor = floor;
	}

	public int getFloor() {
		return floor;
	}

	/**
	 * 右键防爆门使用，打开防爆门
	 * 消耗一把钥匙（非创造模式），打开对应楼层的防爆门
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		BlockState state = level.m_8055_(pos);
		Block block = state.m_60734_();

		if (block instanceof HuayaBlastDoorBlock blastDoor && blastDoor.getFloor() == floor) {
			if (!level.f_46443_) {
				ItemStack stack = context.m_43722_();
				// 消耗钥匙（非创造模式）
				if (context.m_43723_() == null || !context.m_43723_().m_7500_()) {
					stack.m_41774_(1);
				}
				// 移除防爆门方块 - 让门被打开并消失
				level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); // 空气
				// 播放破坏音效
				level.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.BLOCKS, 1.0f, 1.0f);
				// The removed state's id is passed so the break particles match the door that was
				// removed.
				level.m_5898_(null, 2001, pos, Block.m_49956_(state)); // 破坏粒子
				level.m_142346_(context.m_43723_(), GameEvent.f_157794_, pos);
				// 消息
				if (context.m_43723_() != null) {
					context.m_43723_().m_213846_(Component.m_237113_("§a钥匙插入防爆门，门被打开了！"));
				}
			}
			// This is success on the client and consume on the server, so the hand swing is shown
			// client-side.
			return InteractionResult.m_19078_(level.f_46443_);
		}

		// 不对应的楼层
		if (block instanceof HuayaBlastDoorBlock) {
			if (!level.f_46443_ && context.m_43723_() != null) {
				context.m_43723_().m_213846_(Component.m_237113_("§c这把钥匙不对应这层防爆门！"));
			}
			// FAIL on both sides stops the use here; the message is sent only from the server.
			return InteractionResult.FAIL;
		}

		return super.m_6225_(context);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("§e第" + floor + "层钥匙"));
		tooltip.add(Component.m_237113_("§7右键对应楼层的防爆门可将其打开"));
	}
}
