// Stand-in for Minecraft's ServerBossEvent (the game can't be had here): a boss bar and the players it is shown to.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void m_6543_(ServerPlayer player) {
        players.add(player);
    }

    public void m_6539_(ServerPlayer player) {
        players.remove(player);
    }

    public void m_7706_() {
        players.clear();
    }

    public Collection<ServerPlayer> m_8324_() {
        return Collections.unmodifiableSet(players);
    }
}
