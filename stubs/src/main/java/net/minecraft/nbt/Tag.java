// Stand-in for Minecraft's Tag (the game can't be had here): a copyable NBT value.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
