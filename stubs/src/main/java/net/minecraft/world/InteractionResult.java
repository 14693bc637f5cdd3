// Stand-in for Minecraft's InteractionResult (the game can't be had here): the outcome of an interaction.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    public boolean m_19077_() {
        return this == SUCCESS || this == CONSUME;
    }

    public static InteractionResult m_19078_(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
