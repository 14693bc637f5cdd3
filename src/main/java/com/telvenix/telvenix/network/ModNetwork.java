/*
 * Sets up the mod's network channel, its four packet types and the server logic for entering the
 * XUAN_BU effect. A client sends C2SEnterXuanBuPacket. On the server thread the handler requires
 * that the player lacks XUAN_BU and has a full XuanValue capability. It then removes BULAI,
 * replaces the value with a remainder chosen from equipped curios, applies XUAN_BU, and sends the
 * new value and a start-sound packet back to that player. syncXuanValue and stopXuanBuSound let
 * other code push the value or a stop-sound signal to one player, and register must have run
 * before any packet is sent.
 */
package com.telvenix.telvenix.network;

import com.telvenix.telvenix.ModEffects;
import com.telvenix.telvenix.ModSounds;
import com.telvenix.telvenix.capability.XuanValueCapability;
import com.telvenix.telvenix.item.GouDanItem;
import com.telvenix.telvenix.item.LongDanItem;
import com.telvenix.telvenix.item.XuanmuPerformerItem;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class ModNetwork {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Client and server each accept a peer only if it reports exactly PROTOCOL_VERSION, so any
     * change to a packet's encoding needs a new value to keep mismatched peers apart.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("telvenix", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Next discriminator, shared by the four registerMessage calls, which therefore get ids 0 to 3
     * in call order.
     */
    private static int id = 0;

    /**
     * A packet is identified on the wire by the id it gets here, so both sides must register the
     * same packets in this same order.
     */
    public static void register() {
        CHANNEL.registerMessage(id++, C2SEnterXuanBuPacket.class, 
                C2SEnterXuanBuPacket::encode, 
                C2SEnterXuanBuPacket::decode, 
                C2SEnterXuanBuPacket::handle);
        CHANNEL.registerMessage(id++, S2CXuanValueSyncPacket.class,
                S2CXuanValueSyncPacket::encode,
                S2CXuanValueSyncPacket::decode,
                S2CXuanValueSyncPacket::handle);
        CHANNEL.registerMessage(id++, S2CPlayXuanBuSoundPacket.class,
                S2CPlayXuanBuSoundPacket::encode,
                S2CPlayXuanBuSoundPacket::decode,
                S2CPlayXuanBuSoundPacket::handle);
        CHANNEL.registerMessage(id++, S2CStopXuanBuSoundPacket.class,
                S2CStopXuanBuSoundPacket::encode,
                S2CStopXuanBuSoundPacket::decode,
                S2CStopXuanBuSoundPacket::handle);
    }

    /**
     * Picks the value left after entering XUAN_BU: 8 with a LongDanItem curio, else 6 with a
     * GouDanItem, else 4. LongDan is checked first, so wearing both gives 8. A player with no
     * curios inventory also gets 4; for example, a player wearing only a GouDanItem drops from
     * full to 6.
     */
    private static int getXuanBuRemainingValue(ServerPlayer player) {
        Optional<ICuriosItemHandler> inv = CuriosApi.getCuriosInventory(player).resolve();
        if (inv.isPresent()) {
            Optional<SlotResult> longDan = inv.get().findFirstCurio(s -> s.m_41720_() instanceof LongDanItem);
            if (longDan.isPresent()) return 8;
            Optional<SlotResult> gouDan = inv.get().findFirstCurio(s -> s.m_41720_() instanceof GouDanItem);
            if (gouDan.isPresent()) return 6;
        }
        return 4;
    }

    /**
     * Sends nothing when the player lacks the capability.
     */
    public static void syncXuanValue(ServerPlayer player) {
        player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(cap -> {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CXuanValueSyncPacket(cap.getValue()));
        });
    }

    public static void stopXuanBuSound(ServerPlayer player) {
        // Carries no data; the packet type alone tells the client what to do.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CStopXuanBuSoundPacket());
    }

    // Server to Client: 停止允不服的音效
    public static class S2CStopXuanBuSoundPacket {
        public void encode(FriendlyByteBuf buf) {
            // 它是一个通知型包，不需要额外数据
        }

        public static S2CStopXuanBuSoundPacket decode(FriendlyByteBuf buf) {
            return new S2CStopXuanBuSoundPacket();
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            // Handlers run on the network thread, so client work is queued onto the game thread;
            // setPacketHandled marks the packet consumed even though the work runs later.
            ctx.get().enqueueWork(() -> {
                Minecraft mc = Minecraft.m_91087_();
                // There is no local player before a world is joined, and the packet is then
                // ignored.
                if (mc.f_91074_ != null) {
                    // Stops the same XUAN_BU_ENTER sound that S2CPlayXuanBuSoundPacket starts,
                    // limited to the PLAYERS source.
                    mc.m_91106_().m_120386_(ModSounds.XUAN_BU_ENTER.get().m_11660_(), SoundSource.PLAYERS);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    // Server to Client: 播放允不服开始音效
    public static class S2CPlayXuanBuSoundPacket {
        public void encode(FriendlyByteBuf buf) {
            // 它是一个通知型包，不需要额外数据
        }

        public static S2CPlayXuanBuSoundPacket decode(FriendlyByteBuf buf) {
            return new S2CPlayXuanBuSoundPacket();
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null) {
                    // Plays on the local player at volume 1 and pitch 1.
                    mc.f_91074_.m_6330_(ModSounds.XUAN_BU_ENTER.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    // Server to Client: 同步选值数值
    public static class S2CXuanValueSyncPacket {
        private final int value;
        public S2CXuanValueSyncPacket(int value) { this.value = value; }
        /**
         * The int is written and then read back by decode in the same order, so both must change
         * together.
         */
        public void encode(FriendlyByteBuf buf) { buf.writeInt(value); }
        public static S2CXuanValueSyncPacket decode(FriendlyByteBuf buf) { return new S2CXuanValueSyncPacket(buf.readInt()); }
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    // Overwrites the client copy with the server's value; nothing happens if the
                    // client player lacks the capability.
                    player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(cap -> cap.setValue(value));
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    // Client to Server: 我要服
    public static class C2SEnterXuanBuPacket {
        public void encode(FriendlyByteBuf buf) {
            // 此包无数据，只是一个信号
        }

        public static C2SEnterXuanBuPacket decode(FriendlyByteBuf buf) {
            return new C2SEnterXuanBuPacket();
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // getSender is null when the packet did not arrive from a player connection, so
                // the handler then does nothing.
                ServerPlayer player = ctx.get().getSender();
                if (player == null) return;

                // 重复使用保护：如果已拥有此状态，则直接返回
                if (player.m_21023_(ModEffects.XUAN_BU.get())) {
                    return;
                }

                player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(cap -> {
                    // Only a full value allows entry. Otherwise nothing is consumed, removed or
                    // sent.
                    if (!cap.isFull()) {
                        return;
                    }

                    // 自动清除冲突效果
                    if (player.m_21023_(ModEffects.BULAI.get())) {
                        // BULAI is removed before XUAN_BU is added; if the player lacks BULAI, the
                        // removal is skipped.
                        player.m_21195_(ModEffects.BULAI.get());
                    }

                    // 动态计算剩余值
                    int finalValue = getXuanBuRemainingValue(player);
                    // 基础30秒持续时间
                    int duration = 600;

                    // 检查玄木鸣响乐是否装备
                    Optional<ICuriosItemHandler> inv = CuriosApi.getCuriosInventory(player).resolve();
                    if (inv.isPresent()) {
                        Optional<SlotResult> performer = inv.get().findFirstCurio(s -> s.m_41720_() instanceof XuanmuPerformerItem);
                        if (performer.isPresent()) {
                            // Example: with a XuanmuPerformerItem equipped, 600 + 200 = 800 ticks,
                            // which is 40 seconds at 20 ticks per second. Without one, or without
                            // a curios inventory, the duration stays 600.
                            duration += 10 * 20; // 增加10秒
                        }
                    }

                    // 消耗玩家的价值
                    cap.setValue(finalValue);

                    // 添加持久化的效果实例
                    // 参数：效果，持续时间，等级，是否为环境效果，是否显示粒子，是否在HUD中显示
                    player.m_7292_(new MobEffectInstance(ModEffects.XUAN_BU.get(), duration, 0, false, true, true));

                    // 同步数值
                    CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CXuanValueSyncPacket(finalValue));
                    // 触发客户端音效
                    CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CPlayXuanBuSoundPacket());
                    // Stores "start" under XuanBuSoundPlaying in the player's persistent data,
                    // after both packets have been sent.
                    player.getPersistentData().m_128359_("XuanBuSoundPlaying", "start");
                });
            });
            // The queued work runs later on the server thread, so the effect and value checks see
            // the player's state at that time, not at receipt.
            ctx.get().setPacketHandled(true);
        }
    }
}
