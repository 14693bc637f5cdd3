// Stand-in for Forge's RegisterGuiOverlaysEvent (Forge can't be had here): keeps each overlay in order, with the overlay it is drawn above.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends Event {
    private final LinkedHashMap<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();
    private final Map<ResourceLocation, ResourceLocation> above = new LinkedHashMap<>();

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        ResourceLocation key = new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id);
        overlays.put(key, overlay);
        above.put(key, other);
    }

    public LinkedHashMap<ResourceLocation, IGuiOverlay> getOverlays() {
        return overlays;
    }

    public Map<ResourceLocation, ResourceLocation> getAbove() {
        return above;
    }
}
