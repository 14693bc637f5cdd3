// Stand-in for Minecraft's CollisionContext (the game can't be had here): who asks for a shape; carries nothing.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext m_82749_() {
        return new CollisionContext() {
        };
    }
}
