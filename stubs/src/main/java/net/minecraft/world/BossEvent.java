// Stand-in for Minecraft's BossEvent (the game can't be had here): a boss bar's id, name, colour, style and progress.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final UUID id;
    protected Component f_18840_;
    protected float f_146638_ = 1.0F;
    protected BossBarColor f_18841_;
    protected BossBarOverlay f_18842_;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.f_18840_ = name;
        this.f_18841_ = color;
        this.f_18842_ = overlay;
    }

    public UUID m_18860_() {
        return id;
    }

    public Component m_18861_() {
        return f_18840_;
    }

    public void m_6456_(Component name) {
        this.f_18840_ = name;
    }

    public float m_142717_() {
        return f_146638_;
    }

    public void m_142711_(float progress) {
        this.f_146638_ = progress;
    }

    /**
     * Each enum has one constant here; Minecraft's enums list further colours and notched
     * overlays.
     */
    public enum BossBarColor {
        RED
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
