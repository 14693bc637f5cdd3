/*
 * Opens only for a HuayaKeyItem whose floor equals the door's floor. A match replaces the door
 * with air, plays a sound and a level event, posts a game event and messages the player. A key for
 * another floor, or any other held item, only sends a chat message and returns FAIL.
 */
package com.telvenix.telvenix.block;

import com.telvenix.telvenix.item.HuayaKeyItem;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 华雅中学防爆门
 * 防爆门带访问权限验证 — 需要对应层钥匙才能打开
 * 打开后门被替换为空气
 */
public class HuayaBlastDoorBlock extends Block {

    /**
     * Floor number a key must match; it also appears in both refusal messages.
     */
    private final int floor;

    public HuayaBlastDoorBlock(int floor, BlockBehaviour.Properties properties) {
        super(properties);
        this.floor = floor;
    }

    public int getFloor() { return floor; }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                      Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the stack in the hand that triggered this use is checked, so a key in the other
        // hand does not open the door.
        ItemStack held = player.m_21120_(hand);

        if (held.m_41720_() instanceof HuayaKeyItem keyItem) {
            if (keyItem.getFloor() == floor) {
                // 钥匙匹配 — 打开门
                if (!level.f_46443_) {
                    // One key is taken from the held stack unless player.m_7500_() is true; the
                    // door is removed in both cases.
                    if (!player.m_7500_()) {
                        held.m_41774_(1);
                    }
                    // 移除门
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); // 空气
                    level.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    // Uses the door's state captured before the replacement, since pos already
                    // holds air at this point.
                    level.m_5898_(null, 2001, pos, Block.m_49956_(state));
                    level.m_142346_(player, GameEvent.f_157794_, pos);
                    player.m_213846_(Component.m_237113_("§a钥匙插入防爆门，门被打开了！"));
                }
                // CONSUME is returned on both sides for a matching key, although the world only
                // changes where level.f_46443_ is false.
                return InteractionResult.CONSUME;
            } else {
                if (!level.f_46443_) {
                    player.m_213846_(Component.m_237113_("§c这把钥匙不对应第" + floor + "层的防爆门！"));
                }
                // For example, a floor-3 key used on a floor-2 door reports floor 2, returns FAIL
                // and leaves the key untouched.
                return InteractionResult.FAIL;
            }
        }

        if (!level.f_46443_) {
            player.m_213846_(Component.m_237113_("§7需要第" + floor + "层钥匙才能打开这扇防爆门"));
        }
        return InteractionResult.FAIL;
    }
}
