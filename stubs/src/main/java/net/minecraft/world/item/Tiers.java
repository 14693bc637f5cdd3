// Stand-in for Minecraft's Tiers (the game can't be had here): the tiers the mod names, with their attack damage bonus.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    STONE(1.0f),
    IRON(2.0f),
    NETHERITE(4.0f);

    private final float attackDamageBonus;

    Tiers(float attackDamageBonus) {
        this.attackDamageBonus = attackDamageBonus;
    }

    @Override
    public float m_6631_() {
        return attackDamageBonus;
    }
}
