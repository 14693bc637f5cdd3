package com.telvenix.telvenix;

import com.telvenix.telvenix.capability.IXuanValue;
import com.telvenix.telvenix.capability.XuanValueCapability;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.StandInLauncher;

/** Loads the mod through the stand-in launcher once, and gives each test a level of its own. */
public final class TestHost {
    private static int players;

    private TestHost() {
    }

    public static MinecraftServer server() {
        StandInLauncher.load();
        return StandInLauncher.server;
    }

    /** A fresh level of the given dimension, its random seeded with 1. */
    public static ServerLevel level(ResourceKey<Level> dimension) {
        ServerLevel level = new ServerLevel(server(), dimension);
        level.f_46441_.m_188584_(1L);
        return level;
    }

    public static ServerLevel level() {
        return level(Level.f_46428_);
    }

    /** A new player logged in to the given level (PlayerList.placeNewPlayer), with a unique name. */
    public static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level, "Tester" + (++players));
        server().m_6846_().placeNewPlayer(player);
        return player;
    }

    /** Makes the client's local player the counterpart of the given server player. */
    public static LocalPlayer client(ServerPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, player.m_6302_());
        return mc.f_91074_;
    }

    public static IXuanValue xuan(Entity entity) {
        return entity.getCapability(XuanValueCapability.XUAN_VALUE).resolve().orElseThrow();
    }

    /** Whether the player has done the mod's advancement of that name. */
    public static boolean advanced(ServerPlayer player, String name) {
        Advancement adv = player.m_20194_().m_129889_().m_136041_(new ResourceLocation("telvenix", name));
        return adv != null && player.m_8960_().m_135996_(adv).m_8193_();
    }

    public static <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    public static <T extends Entity> List<T> all(Level level, Class<T> type) {
        return level.m_45976_(type, new AABB(-3.0E7, -2048, -3.0E7, 3.0E7, 2048, 3.0E7));
    }

    /** How many of the item lie on the ground in the level. */
    public static int dropped(Level level, Item item) {
        return all(level, ItemEntity.class).stream().filter(e -> e.m_32055_().m_150930_(item))
                .mapToInt(e -> e.m_32055_().m_41613_()).sum();
    }

    public static void ticks(Level level, int count) {
        for (int i = 0; i < count; i++) {
            level.tickAll();
        }
    }
}
