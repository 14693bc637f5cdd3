/*
 * A Wolf that works only where the level's f_46443_ flag is false. There it counts nextStoneTimer
 * down, and on reaching zero it passes TelveNixMod.JIE_SHI to m_19998_ and draws a new interval.
 * The countdown is saved and loaded under the NBT key NextStoneTimer.
 */
package com.telvenix.telvenix.entity;

import com.telvenix.telvenix.TelveNixMod;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;

/**
 * 结石狗：由狗蛋转化的狼，定时产出结石
 */
public class GallstoneWolfEntity extends Wolf {
    private static final int STONE_TIMER_MIN = 6000;
    private static final int STONE_TIMER_MAX = 9600;
    /**
     * Zero or less means no interval is drawn yet, so the next m_8119_ draws one instead of
     * producing a stone. A fresh wolf, or one loaded without the key, therefore waits 6000 to 9599
     * before its first stone.
     */
    private int nextStoneTimer = 0;

    public GallstoneWolfEntity(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    private void resetStoneTimer() {
        // 6000 to 9599 ticks, the same range as the XuanDog's stones.
        nextStoneTimer = STONE_TIMER_MIN + f_19796_.m_188503_(STONE_TIMER_MAX - STONE_TIMER_MIN);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;
        if (nextStoneTimer <= 0) {
            resetStoneTimer();
        } else if (--nextStoneTimer == 0) {
            this.m_19998_(TelveNixMod.JIE_SHI.get());
            resetStoneTimer();
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("NextStoneTimer", nextStoneTimer);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("NextStoneTimer")) nextStoneTimer = tag.m_128451_("NextStoneTimer");
    }
}
