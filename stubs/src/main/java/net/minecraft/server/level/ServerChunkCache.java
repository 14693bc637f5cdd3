// Stand-in for Minecraft's ServerChunkCache (the game can't be had here): the generator and the region tickets asked for, loads nothing.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    public final List<Ticket> tickets = new ArrayList<>();
    private final ChunkGenerator generator = new ChunkGenerator();

    public ChunkGenerator m_8481_() {
        return generator;
    }

    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
        tickets.add(new Ticket(type, pos, distance, value));
    }

    public record Ticket(TicketType<?> type, ChunkPos pos, int distance, Object value) {
    }
}
