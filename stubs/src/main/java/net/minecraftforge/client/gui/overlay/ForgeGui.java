// Stand-in for Forge's ForgeGui (Forge can't be had here): the HUD's right-side height and whether survival elements show.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public class ForgeGui {
    private final Minecraft minecraft;
    public int rightHeight = 39;

    public ForgeGui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    public boolean shouldDrawSurvivalElements() {
        LocalPlayer player = minecraft.f_91074_;
        return player != null && !player.m_7500_() && !player.m_5833_();
    }
}
