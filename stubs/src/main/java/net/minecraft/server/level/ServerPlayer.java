// Stand-in for Minecraft's ServerPlayer (the game can't be had here): the server-side player with its game mode, advancements (kept by the server's player list, so they outlive a respawn) and connection.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_;
    public final ServerGamePacketListenerImpl f_8906_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        this.f_8941_ = new ServerPlayerGameMode(this);
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public PlayerAdvancements m_8960_() {
        MinecraftServer server = m_20194_();
        return server != null ? server.m_6846_().m_11296_(this) : advancements;
    }
}
