// Stand-in for Forge's ServerLifecycleHooks (Forge can't be had here): the running server, and the start-up events posted for it.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static boolean handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
        return !MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
    }

    public static boolean handleServerStarting(MinecraftServer server) {
        return !MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
