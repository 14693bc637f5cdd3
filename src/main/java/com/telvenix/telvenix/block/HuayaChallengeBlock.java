/*
 * Starts a floor challenge when used. Where level.f_46443_ is false, it registers the challenge
 * with HuayaChallengeTracker using the size of the mob supplier list. It then spawns one mob per
 * supplier around the block, each aimed at the player and tagged with the floor, the player's UUID
 * and a spawn flag, and removes the block. The registered count is fixed before any mob is
 * created. The tooltip shows the floor and the same supplier count.
 */
package com.telvenix.telvenix.block;

import com.telvenix.telvenix.capability.HuayaChallengeTracker;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * 华雅中学层级挑战方块
 * 右键触发对应层怪物挑战 — 全歼给予下一层钥匙
 * 触发后生成该层所有怪物
 */
public class HuayaChallengeBlock extends Block {

    /**
     * Printed in the challenge message and the tooltip. The number of challenge mobs comes from
     * mobSuppliers, not from this.
     */
    private final int floor;
    /**
     * One supplier per mob to spawn, resolved on each use rather than at construction; a type
     * listed twice spawns twice.
     */
    private final List<Supplier<EntityType<? extends Mob>>> mobSuppliers;

    public HuayaChallengeBlock(int floor, List<Supplier<EntityType<? extends Mob>>> mobSuppliers,
                                BlockBehaviour.Properties properties) {
        super(properties);
        this.floor = floor;
        this.mobSuppliers = mobSuppliers;
    }

    public int getFloor() { return floor; }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                      Player player, InteractionHand hand, BlockHitResult hit) {
        // Returns before the cast below, so the ServerLevel cast only runs where level.f_46443_ is
        // false.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        ServerLevel serverLevel = (ServerLevel) level;

        // 注册挑战
        HuayaChallengeTracker.startChallenge(player, floor, mobSuppliers.size());

        // 在方块周围生成怪物
        for (Supplier<EntityType<? extends Mob>> supplier : mobSuppliers) {
            EntityType<? extends Mob> mobType = supplier.get();
            // Offsets the mob by (r - 0.5) * 3 from the block centre, where r is the random draw;
            // for example r = 0.9 gives x + 0.5 + 1.2 = x + 1.7. X and Z use separate draws.
            double spawnX = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 3;
            // Every mob starts one block above the challenge block's y, whatever the x and z
            // offsets.
            double spawnY = pos.m_123342_() + 1;
            double spawnZ = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 3;

            Mob mob = mobType.m_20615_(serverLevel);
            if (mob != null) {
                mob.m_6034_(spawnX, spawnY, spawnZ);
                mob.m_21530_();
                // Targets the player who used the block, not the nearest player.
                mob.m_6710_(player);

                // 统一发光效果
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 999999, 0, false, false, false));

                // 标记为挑战怪物
                CompoundTag tag = mob.getPersistentData();
                // These key strings must be spelled the same wherever the tags are read back, or
                // the mob will not be linked to this floor and player.
                tag.m_128405_("HuayaChallengeFloor", floor);
                tag.m_128362_("HuayaChallengerUUID", player.m_20148_());
                tag.m_128379_("HuayaChallengeSpawn", true);

                // Position, target, effect and tags are all set before the mob is added, so it
                // enters the world already marked.
                serverLevel.m_7967_(mob); // 使用 addFreshEntity 将怪物加入世界
            }
        }

        // 移除方块
        level.m_46961_(pos, false);
        level.m_142346_(player, GameEvent.f_157794_, pos);
        player.m_213846_(Component.m_237113_("§c第" + floor + "层挑战已触发！"));

        // CONSUME on this side, SUCCESS from the early return on the other.
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§c第" + floor + "层挑战方块"));
        // The enemy count shown is the supplier list size; for example, a block built with five
        // suppliers reads 5.
        tooltip.add(Component.m_237113_("§7右键挑战" + mobSuppliers.size() + "名敌人"));
        tooltip.add(Component.m_237113_("§e全歼获得下一层钥匙"));
        super.m_5871_(stack, level, tooltip, flag);
    }
}
