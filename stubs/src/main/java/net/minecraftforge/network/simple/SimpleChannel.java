// Stand-in for Forge's SimpleChannel (Forge can't be had here): each packet is encoded into a FriendlyByteBuf, decoded and handled on the other side in this JVM.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private final ResourceLocation name;
    public final Map<Class<?>, MessageHandler<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public record MessageHandler<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        messages.put(messageType, new MessageHandler<>(index, encoder, decoder, messageConsumer));
    }

    /**
     * Unlike Forge, nothing leaves this JVM: the packet is handled only when the target is the
     * local client's player, and is otherwise dropped.
     */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (target.target instanceof ServerPlayer player && client != null && client.m_20148_().equals(player.m_20148_())) {
            deliver(message, new NetworkEvent.Context(null));
        }
    }

    public <MSG> void sendToServer(MSG message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer sender = client != null && server != null ? server.m_6846_().m_11259_(client.m_20148_()) : null;
        deliver(message, new NetworkEvent.Context(sender));
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkEvent.Context context) {
        // Messages are found by class, and the index is never written, whereas Forge writes it as
        // the packet's discriminator.
        MessageHandler<MSG> handler = (MessageHandler<MSG>) messages.get(message.getClass());
        if (handler == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        handler.encoder().accept(message, buf);
        MSG decoded = handler.decoder().apply(buf);
        handler.handler().accept(decoded, () -> context);
    }
}
