/*
 * Summons a ShiliuzhongDragonEntity after a player uses the block three times. Each use where
 * level.f_46443_ is false increments a counter in that player's persistent data, under a key built
 * from the block position. Below MAX_CLICKS it shows a hint. At MAX_CLICKS it removes the block,
 * spawns the dragon above it, messages every player in that level and clears the counter. The
 * other overrides return fixed values or do nothing.
 */
package com.telvenix.telvenix.block;

import com.telvenix.telvenix.ModEntities;
import com.telvenix.telvenix.entity.ShiliuzhongDragonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 尿尿滩方块
 * 右键3次召唤十六中之龙！
 * 每次右键会给出提示
 */
public class PeePoolBlock extends Block {

    /**
     * A box half a block high, from y 0 to 8.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 8, 16);
    /**
     * The hint array is indexed by clicks - 1 for clicks up to MAX_CLICKS - 1, so this must stay
     * at most 4 unless more hints are added.
     */
    private static final int MAX_CLICKS = 3;

    public PeePoolBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_60913_(-1.0F, 3600000.0F)
            .m_60955_()
            .m_60988_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;

        // 用方块位置做key，计数存于玩家数据中（不同玩家各自独立计数）
        String key = "pee_pool_clicks_" + pos;
        // A position this player has never used reads as 0, so the first use becomes 1.
        int clicks = serverPlayer.getPersistentData().m_128451_(key);
        clicks++;

        // For example, on the third use the stored 2 becomes 3 and reaches MAX_CLICKS. The key
        // holds only coordinates, so the same coordinates in another dimension share one count.
        if (clicks >= MAX_CLICKS) {
            level.m_46961_(pos, false);

            // 召唤十六中之龙
            ShiliuzhongDragonEntity dragon = ModEntities.SHILIUZHONG_DRAGON.get().m_20615_(level);
            // When creation returns null, the block is still removed and the counter cleared, but
            // no message is sent.
            if (dragon != null) {
                // Placed at the block centre one block up, turned using player.m_146908_() with 0
                // as the second angle.
                dragon.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, player.m_146908_(), 0);
                level.m_7967_(dragon);
                // 通知该维度中的所有玩家
                for (ServerPlayer p : ((ServerLevel) level).m_6907_()) {
                    p.m_213846_(Component.m_237113_("§4我操，炫狗！§c§l十六中之龙降临！"));
                }
            }

            // Removing the key lets the count start again from 1 if the block is used at this
            // position later.
            serverPlayer.getPersistentData().m_128473_(key);
        } else {
            // 给予不同的提示文字
            serverPlayer.getPersistentData().m_128405_(key, clicks);
            String[] messages = {
                "§7你看到便池里有一团黑色的奇怪东西",
                "§7似乎是一坨狗毛，这玩意儿一直在抖",
                "§4我C，炫狗！"
            };
            // Here clicks is 1 or 2, which selects the first or second hint.
            serverPlayer.m_213846_(Component.m_237113_(messages[clicks - 1]));
        }

        // SUCCESS is returned on every path, including the summon.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {}

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        // No entity can destroy the block, and the empty onBlockExploded below means explosions
        // leave it in place.
        return false;
    }

    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {}

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }
}
