// Stand-in for Minecraft's TicketType (the game can't be had here): a named chunk ticket type.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public class TicketType<T> {
    public static final TicketType<BlockPos> f_9447_ = new TicketType<>("portal");

    private final String name;

    private TicketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
