// Stand-in for Forge's InputEvent (Forge can't be had here): the key event, posted by whoever presses a key.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        public Key(int key, int scanCode, int action, int modifiers) {
        }
    }
}
