// Stand-in for Minecraft's SmithingTemplateItem (the game can't be had here): a plain item; its descriptions and slot icons are not kept.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SmithingTemplateItem extends Item {
    public SmithingTemplateItem(Component appliesTo, Component ingredients, Component upgradeDescription,
            Component baseSlotDescription, Component additionsSlotDescription,
            List<ResourceLocation> baseSlotEmptyIcons, List<ResourceLocation> additionalSlotEmptyIcons) {
        super(new Item.Properties());
    }
}
