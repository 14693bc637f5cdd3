// Stand-in for Minecraft's BlockItem (the game can't be had here): useOn places its block's default state and posts Forge's EntityPlaceEvent (cancelled: undone, FAIL).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (!level.m_8055_(pos).m_247087_()) {
            pos = pos.m_121945_(context.m_43719_());
        }
        if (!level.m_8055_(pos).m_247087_()) {
            return InteractionResult.FAIL;
        }
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        Player player = context.m_43723_();
        BlockState before = level.m_8055_(pos);
        // Always the block's default state; the game asks the block for its placement state from
        // the click and also checks that it can stand there.
        BlockState placed = block.m_49966_();
        level.m_7731_(pos, placed, 11);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player, level, pos, placed))) {
            level.m_7731_(pos, before, 11);
            return InteractionResult.FAIL;
        }
        if (player == null || !player.m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
