// Stand-in for Minecraft's ClientLevel (the game can't be had here): a client-side overworld level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(Level.f_46428_, true);
    }
}
