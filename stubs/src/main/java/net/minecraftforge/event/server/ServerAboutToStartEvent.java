// Stand-in for Forge's ServerAboutToStartEvent (Forge can't be had here): the server is made, its registries are readable.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerAboutToStartEvent extends ServerLifecycleEvent {
    public ServerAboutToStartEvent(MinecraftServer server) {
        super(server);
    }
}
