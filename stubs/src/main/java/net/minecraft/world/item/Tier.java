// Stand-in for Minecraft's Tier (the game can't be had here): the attack damage bonus only.
package net.minecraft.world.item;

public interface Tier {
    float m_6631_();
}
