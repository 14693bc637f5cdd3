// Stand-in for Minecraft's DamageType (the game can't be had here): only the type that damage-type tags are keyed by.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {
    }
}
