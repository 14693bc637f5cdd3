// Stand-in for Forge's RegisterKeyMappingsEvent (Forge can't be had here): keeps the registered key mappings.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings = new ArrayList<>();

    public void register(KeyMapping key) {
        keyMappings.add(key);
    }

    public List<KeyMapping> getKeyMappings() {
        return keyMappings;
    }
}
