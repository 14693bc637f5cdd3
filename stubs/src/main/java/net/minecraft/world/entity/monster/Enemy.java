// Stand-in for Minecraft's Enemy (the game can't be had here): the hostile creatures' marker.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
