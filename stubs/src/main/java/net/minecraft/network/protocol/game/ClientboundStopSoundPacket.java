// Stand-in for Minecraft's ClientboundStopSoundPacket (the game can't be had here): the client stops the named sound in that source.
package net.minecraft.network.protocol.game;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ClientboundStopSoundPacket implements Packet {
    private final ResourceLocation name;
    private final SoundSource source;

    public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) {
        this.name = name;
        this.source = source;
    }

    @Override
    public void handle() {
        Minecraft.m_91087_().m_91106_().m_120386_(name, source);
    }
}
