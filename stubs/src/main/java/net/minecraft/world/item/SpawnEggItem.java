// Stand-in for Minecraft's SpawnEggItem (the game can't be had here): useOn spawns its entity type (EntityType spawn, SPAWN_EGG) at the clicked block.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;

    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.type = type;
    }

    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        // Ignores the tag here; the game may take the type from its EntityTag.
        return type;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        // No spawner case here; the game sets a clicked spawner's mob instead.
        BlockPos pos = context.m_8083_();
        if (!level.m_8055_(pos).m_247087_()) {
            pos = pos.m_121945_(context.m_43719_());
        }
        ItemStack stack = context.m_43722_();
        if (m_43228_(stack.m_41783_()).m_262496_(level, pos, MobSpawnType.SPAWN_EGG) != null) {
            Player player = context.m_43723_();
            if (player == null || !player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return InteractionResult.CONSUME;
    }
}
