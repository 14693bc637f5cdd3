// Stand-in for Minecraft's ServerGamePacketListenerImpl (the game can't be had here): a server player's connection; a packet sent on it reaches the client whose local player is that player.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void m_9829_(Packet packet) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client != null && client.m_20148_().equals(player.m_20148_())) {
            packet.handle();
        }
    }
}
