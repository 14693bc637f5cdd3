// Stand-in for Minecraft's GameEvent (the game can't be had here): the event the mod names.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157794_ = new GameEvent();
}
