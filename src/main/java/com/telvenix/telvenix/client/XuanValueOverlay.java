/*
 * Draws the player's xuan value as a row of ten icons above the food bar, reading it from the
 * player's capability each time the HUD renders. The overlay is registered once on the client mod
 * bus. It draws nothing when there is no local player, when survival elements are hidden, or when
 * the capability is absent.
 */
package com.telvenix.telvenix.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.telvenix.telvenix.capability.XuanValueCapability;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "telvenix", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class XuanValueOverlay {
    private static final ResourceLocation TEXTURE = new ResourceLocation("telvenix", "textures/gui/xuan_value_bar.png");

    @SubscribeEvent
    public static void registerOverlay(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.FOOD_LEVEL.id(), "xuan_value", (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
            Minecraft mc = gui.getMinecraft();
            LocalPlayer player = mc.f_91074_;
            if (player == null) {
                return;
            }
            if (!gui.shouldDrawSurvivalElements()) {
                return;
            }
            player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(xuan -> {
                RenderSystem.enableBlend();
                int value = xuan.getValue();
                int x = screenWidth / 2 + 89;
                // Takes the current right-column height as this row and raises it by 10 so
                // overlays drawn later stack above this one.
                int y = screenHeight - gui.rightHeight;
                gui.rightHeight += 10;
                // Ten icons, two points each: full, half or empty sprite
                for (int i = 0; i < 10; ++i) {
                    // Icons run right to left, 8 pixels apart, with i=0 at x-9.
                    int iconX = x - i * 8 - 9;
                    int threshold = (i + 1) * 2;
                    // Picks the sprite by texture u. With value 7, icon 2 (threshold 6) is full at
                    // u=16, icon 3 (threshold 8) is half at u=8, and icon 4 (threshold 10) is
                    // empty at u=0.
                    int u = value >= threshold ? 16 : (value >= threshold - 1 ? 8 : 0);
                    // Each 9x9 icon is cut from a 25x9 sheet at u 0, 8 or 16.
                    guiGraphics.m_280163_(TEXTURE, iconX, y, u, 0.0f, 9, 9, 25, 9);
                }
                RenderSystem.disableBlend();
            });
        });
    }
}
