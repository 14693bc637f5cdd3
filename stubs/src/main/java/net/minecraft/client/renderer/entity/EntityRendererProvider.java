// Stand-in for Minecraft's EntityRendererProvider (the game can't be had here): a renderer factory and a plain context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        private final ModelManager modelManager = new ModelManager();

        public ModelPart m_174023_(ModelLayerLocation layer) {
            return new ModelPart();
        }

        public ModelManager m_266367_() {
            return modelManager;
        }
    }
}
