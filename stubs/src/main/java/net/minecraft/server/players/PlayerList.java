// Stand-in for Minecraft's PlayerList (the game can't be had here): the players on the server; log-in and respawn as the host does them.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Always puts the new player in the overworld, unlike Minecraft, which uses the player's
     * respawn point.
     */
    public ServerPlayer respawn(ServerPlayer player, boolean wasDeath) {
        players.remove(player);
        player.m_146870_();
        ServerLevel level = server.m_129783_();
        ServerPlayer fresh = new ServerPlayer(level, player.m_6302_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, player, wasDeath));
        players.add(fresh);
        level.m_7967_(fresh);
        return fresh;
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    @Nullable
    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer p : players) {
            if (p.m_20148_().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    public PlayerAdvancements m_11296_(ServerPlayer player) {
        return advancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements());
    }
}
