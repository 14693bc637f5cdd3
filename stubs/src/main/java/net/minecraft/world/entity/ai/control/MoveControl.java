// Stand-in for Minecraft's MoveControl (the game can't be had here): keeps the wanted position and speed; moving isn't modelled.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    private double wantedX, wantedY, wantedZ, speedModifier;

    public MoveControl(Mob mob) {
    }

    public void m_6849_(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
    }
}
