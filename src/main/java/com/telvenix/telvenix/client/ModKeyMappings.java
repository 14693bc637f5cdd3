/*
 * Defines one in-game key mapping and registers it with Forge on the client-side mod event bus.
 */
package com.telvenix.telvenix.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="telvenix", value={Dist.CLIENT}, bus=Mod.EventBusSubscriber.Bus.MOD)
public class ModKeyMappings {
    public static final String KEY_CATEGORY = "key.categories.telvenix";
    public static final String KEY_ENTER_XUAN_BU = "key.telvenix.enter_xuan_bu";
    // The name and category strings serve as translation keys. The default binding is KEYSYM code
    // 89, and IN_GAME limits conflict checks to gameplay.
    public static KeyMapping enterXuanBuKey = new KeyMapping(KEY_ENTER_XUAN_BU, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, 89, KEY_CATEGORY);

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(enterXuanBuKey);
    }
}
