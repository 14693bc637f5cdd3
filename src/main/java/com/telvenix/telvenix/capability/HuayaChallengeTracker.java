/*
 * Tracks per-player kill challenges in a static map keyed by player UUID and rewards the player
 * when the count runs out. startChallenge must come first. Each onMobKilled call then counts one
 * kill down. The kill that ends the challenge removes the entry and hands over the next floor's
 * key or, past the last mapped floor, sends closing messages. hasActiveChallenge reports whether
 * an entry exists.
 */
package com.telvenix.telvenix.capability;

import com.telvenix.telvenix.TelveNixMod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HuayaChallengeTracker {
    private static final Map<UUID, ChallengeData> ACTIVE_CHALLENGES = new HashMap<>();

    /**
     * Immutable, so every count change stores a new record.
     */
    private static record ChallengeData(int floor, int remaining) {}

    /**
     * Replaces any challenge the player already has, resetting its count.
     */
    public static void startChallenge(Player player, int floor, int totalMobs) {
        ACTIVE_CHALLENGES.put(player.m_20148_(), new ChallengeData(floor, totalMobs));
    }

    /**
     * Returns -1 when there is no challenge, 0 when this kill ends it, and otherwise the kills
     * left. A challenge started at 3 returns 2, 1 and then 0. A total of 0 or less ends on the
     * first kill.
     */
    public static int onMobKilled(Player player) {
        ChallengeData data = ACTIVE_CHALLENGES.get(player.m_20148_());
        if (data == null) {
            return -1;
        }
        int newRemaining = data.remaining() - 1;
        if (newRemaining <= 0) {
            ACTIVE_CHALLENGES.remove(player.m_20148_());
            giveKey(player, data.floor());
            return 0;
        }
        ACTIVE_CHALLENGES.put(player.m_20148_(), new ChallengeData(data.floor(), newRemaining));
        return newRemaining;
    }

    private static void giveKey(Player player, int currentFloor) {
        if (player == null || player.m_9236_().f_46443_) {
            return;
        }
        // Floors 1 to 4 map to keys 2 to 5, so floor 3 yields HUAYA_KEY_4, while any other floor
        // gives null.
        Map<Integer, Item> keyMap = Map.of(1, TelveNixMod.HUAYA_KEY_2.get(), 2, TelveNixMod.HUAYA_KEY_3.get(), 3, TelveNixMod.HUAYA_KEY_4.get(), 4, TelveNixMod.HUAYA_KEY_5.get());
        Item keyItem = keyMap.get(currentFloor);
        if (keyItem == null) {
            player.m_213846_(Component.m_237113_("§6\u2726 \u4f60\u5f81\u670d\u4e86\u534e\u4e9a\uff0c\u4f46\u7403\u4f2f\u5e26\u7740\u4ed6\u6700\u540e\u7684\u8d44\u4ea7\u9003\u8d70\u4e86\uff0c\u4f60\u7403\u4f2f\u518d\u6b21\u9006\u8f6c\uff01\u4e5f\u8bb8\u5728\u672b\u5730\u6df1\u5904\u4f60\u8fd8\u80fd\u627e\u5230\u66f4\u591a\u4ed6\u7684\u516c\u53f8\u5927\u697c\u2026\u2026 \u2726"));
            // Broadcasts a second message naming the player to each player in the server's player
            // list.
            if (player.m_20194_() != null) {
                Component wantedMsg = Component.m_237113_("§c§l\u26a0 \u00a74\u3010\u5168\u670d\u516c\u544a\u3011§c" + player.m_6302_() + "\u51fb\u8d25\u4e86\u7403\u4f2f\uff01\n§c\u7531\u4e8e\u4f60\u7684\u6240\u4f5c\u6240\u4e3a\uff0c\u534e\u4e9a\u5df2\u7ecf\u5bf9\u4f60\u4e0b\u8fbe\u4e86\u6700\u9ad8\u901a\u7f09\u4ee4\uff0c\u73b0\u5728\u4e3b\u4e16\u754c\u4f1a\u5237\u65b0\u534e\u4e9a\u96c6\u56e2\u7684\u4eba\u4e86\uff01§c\u00a7l \u26a0");
                for (ServerPlayer p : player.m_20194_().m_6846_().m_11314_()) {
                    p.m_213846_(wantedMsg);
                }
            }
            return;
        }
        ItemStack keyStack = new ItemStack(keyItem, 1);
        String keyName = keyStack.m_41786_().getString();
        // When the inventory add returns false, the stack goes to m_19983_ and a different message
        // is sent.
        boolean added = player.m_150109_().m_36054_(keyStack);
        if (added) {
            player.m_213846_(Component.m_237113_("§a\u7b2c" + currentFloor + "\u5c42\u6311\u6218\u5b8c\u6210\uff01\u83b7\u5f97 §e" + keyName + "§a\uff08\u5df2\u653e\u5165\u80cc\u5305\uff09"));
        } else {
            player.m_19983_(keyStack);
            player.m_213846_(Component.m_237113_("§a\u7b2c" + currentFloor + "\u5c42\u6311\u6218\u5b8c\u6210\uff01\u83b7\u5f97 §e" + keyName + "§a\uff08\u80cc\u5305\u5df2\u6ee1\uff0c\u5df2\u6389\u843d\u5728\u5730\u4e0a\uff09"));
        }
    }

    public static Player getChallenger(Level level, UUID uuid) {
        if (level == null) {
            return null;
        }
        return level.m_46003_(uuid);
    }

    public static boolean hasActiveChallenge(Player player) {
        return ACTIVE_CHALLENGES.containsKey(player.m_20148_());
    }
}
