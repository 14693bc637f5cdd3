// Stand-in for Forge's CapabilityProvider (Forge can't be had here): the providers attached at construction, their saving, and invalidation.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        caps.putAll(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (valid) {
            for (ICapabilityProvider provider : caps.values()) {
                LazyOptional<T> found = provider.getCapability(cap, side);
                if (found.isPresent()) {
                    return found;
                }
            }
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        // Only clears the flag; Forge also runs the invalidation listeners attached during
        // capability gathering, which this stub never calls.
        valid = false;
    }

    public void reviveCaps() {
        valid = true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        caps.forEach((name, provider) -> {
            if (provider instanceof INBTSerializable serializable) {
                tag.m_128365_(name.toString(), (Tag) serializable.serializeNBT());
            }
        });
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void deserializeCaps(CompoundTag tag) {
        caps.forEach((name, provider) -> {
            if (provider instanceof INBTSerializable serializable && tag.m_128441_(name.toString())) {
                serializable.deserializeNBT(tag.m_128469_(name.toString()));
            }
        });
    }
}
