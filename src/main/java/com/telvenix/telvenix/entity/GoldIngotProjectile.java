/*
 * Defines the gold-item throwable used in the boss's volley. When f_46443_ is false, hitting a
 * player surrounds that player with fence blocks, and any entity or block hit removes the
 * projectile.
 */
package com.telvenix.telvenix.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class GoldIngotProjectile extends ThrowableItemProjectile {

    public GoldIngotProjectile(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Constructor with a shooter, used by embezzleAttack; the other constructor takes only the
     * type and the level.
     */
    public GoldIngotProjectile(EntityType<? extends ThrowableItemProjectile> entityType, Level level, LivingEntity shooter) {
        super(entityType, shooter, level);
    }

    protected Item m_7881_() {
        return Items.f_42417_;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (!this.m_9236_().f_46443_) {
            // Only players get caged; any other entity hit just ends the projectile.
            if (result.m_82443_() instanceof Player player) {
                spawnFenceCage(player);
            }
            // The projectile is removed after every entity hit, whether or not a player was caged.
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }

    /**
     * Places fences in the 8 columns around the player's block, at the player's y and one block
     * above, only where the block state passes m_60795_, so existing blocks are kept. A player at
     * (10, 64, 10) gets fences at x and z 9..11, except the centre (10, 10), on y 64 and 65, up to
     * 16 blocks.
     */
    private void spawnFenceCage(Player player) {
        BlockPos center = player.m_20183_();
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x != 0 || z != 0) {
                    BlockPos fencePos = center.m_7918_(x, 0, z);
                    if (this.m_9236_().m_8055_(fencePos).m_60795_()) {
                        this.m_9236_().m_7731_(fencePos, Blocks.f_50132_.m_49966_(), 3);
                    }
                    BlockPos fencePosTop = fencePos.m_7494_();
                    if (this.m_9236_().m_8055_(fencePosTop).m_60795_()) {
                        this.m_9236_().m_7731_(fencePosTop, Blocks.f_50132_.m_49966_(), 3);
                    }
                }
            }
        }
    }
}
