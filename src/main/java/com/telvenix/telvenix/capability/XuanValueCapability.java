/*
 * Gives each Player entity an IXuanValue capability backed by a XuanValue. The nested Registration
 * class registers IXuanValue on the mod bus, which makes XUAN_VALUE usable. onAttachCapabilities,
 * on the Forge bus, then adds one Provider per player under ID. Provider serves its XuanValue
 * through getCapability and hands NBT straight to it.
 */
package com.telvenix.telvenix.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

/**
 * Every player, on both sides, carries one XuanValue. It is saved with the player through
 * serializeNBT / deserializeNBT.
 */
@Mod.EventBusSubscriber(modid = "telvenix")
public class XuanValueCapability {
    /**
     * Resolved from the token's generic type; it is only usable after onRegisterCapabilities has
     * registered IXuanValue.
     */
    public static final Capability<IXuanValue> XUAN_VALUE = CapabilityManager.get(new CapabilityToken<>() {});

    private static final ResourceLocation ID = new ResourceLocation("telvenix", "xuan_value");

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Any other entity gets no provider, so asking it for XUAN_VALUE yields an empty
        // LazyOptional.
        if (event.getObject() instanceof Player) {
            event.addCapability(ID, new Provider());
        }
    }

    /**
     * Kept in its own class because RegisterCapabilitiesEvent is posted on the mod bus, while the
     * outer class listens on the Forge bus.
     */
    @Mod.EventBusSubscriber(modid = "telvenix", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Registration {
        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
            event.register(IXuanValue.class);
        }
    }

    private static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final XuanValue value = new XuanValue();
        private final LazyOptional<IXuanValue> holder = LazyOptional.of(() -> value);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
            // Returns holder only when cap is XUAN_VALUE; side is ignored, so every direction,
            // null included, gets the same value.
            return XUAN_VALUE.orEmpty(cap, holder);
        }

        @Override
        public CompoundTag serializeNBT() {
            return value.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            value.deserializeNBT(tag);
        }
    }
}
