// Stand-in for Minecraft's LookControl (the game can't be had here): keeps the point the mob wants to look at; turning the head isn't modelled.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) {
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        wantedX = entity.m_20185_();
        wantedY = entity.m_20188_();
        wantedZ = entity.m_20189_();
    }
}
