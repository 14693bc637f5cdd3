// Stand-in for Minecraft's UseOnContext (the game can't be had here): who used which held stack on which block face.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final ItemStack itemStack;
    private final BlockPos clickedPos;
    private final Direction clickedFace;

    /**
     * Drops the hand and the hit location here; the game keeps both for getHand and
     * getClickLocation.
     */
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        level = player.m_9236_();
        this.player = player;
        itemStack = player.m_21120_(hand);
        clickedPos = hitResult.m_82425_();
        clickedFace = hitResult.m_82434_();
    }

    public Level m_43725_() {
        return level;
    }

    @Nullable
    public Player m_43723_() {
        return player;
    }

    public ItemStack m_43722_() {
        return itemStack;
    }

    public BlockPos m_8083_() {
        return clickedPos;
    }

    public Direction m_43719_() {
        return clickedFace;
    }
}
