// Stand-in for Minecraft's FlyingMoveControl (the game can't be had here): a MoveControl for flyers; flight isn't modelled.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class FlyingMoveControl extends MoveControl {
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
    }
}
