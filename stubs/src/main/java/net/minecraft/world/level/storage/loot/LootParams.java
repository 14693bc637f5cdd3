// Stand-in for Minecraft's LootParams (the game can't be had here): the level drops are made in.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public class LootParams {
    public static class Builder {
        private final ServerLevel level;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public ServerLevel m_287258_() {
            return level;
        }
    }
}
