// Stand-in for Minecraft's KeyMapping (the game can't be had here): its name, key and category, and a queue of clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    public final String name;
    public final IKeyConflictContext conflictContext;
    public final InputConstants.Type type;
    public final int keyCode;
    public final String category;
    private int clicks;

    public KeyMapping(String name, IKeyConflictContext conflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
    }

    public void click() {
        clicks++;
    }

    public boolean m_90859_() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }
}
