// Stand-in for Minecraft's LocalPlayer (the game can't be had here): the client's own player; notify sounds also go to the sound manager, which plays the listed ones.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        super.m_6330_(sound, source, volume, pitch);
        Minecraft.m_91087_().m_91106_().play(sound.m_11660_());
    }
}
