/*
 * Draws the gold ingot projectile as a thrown item at scale 1.0, with the full-bright flag set so
 * lighting does not darken it.
 */
package com.telvenix.telvenix.entity.client;

import com.telvenix.telvenix.entity.GoldIngotProjectile;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

public class GoldIngotRenderer extends ThrownItemRenderer<GoldIngotProjectile> {
    
    public GoldIngotRenderer(EntityRendererProvider.Context context) {
        super(context, 1.0F, true);
    }
}
