// Stand-in for Minecraft's LightningBolt (the game can't be had here): a visual-only flag; the bolt leaves the level after a few ticks.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ >= 3) {
            m_146870_();
        }
    }
}
