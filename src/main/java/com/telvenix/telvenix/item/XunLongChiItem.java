/*
 * Handles right-click of a locating tool on the server. It checks the dimension and the cooldown,
 * then asks the chunk generator for the nearest huaya_tower structure. It reports the coordinates,
 * the rounded-down distance, and either a rough relative direction or a near warning, then starts
 * a cooldown. The direction comes from getDirection, which compares the bearing to the target with
 * the player's yaw.
 */
package com.telvenix.telvenix.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jetbrains.annotations.Nullable;

/**
 * 寻龙尺：在末地使用，感应最近的华亚塔位置。
 */
public class XunLongChiItem extends Item {

    /**
     * 100 ticks is five seconds at the normal 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 100;
    private static final ResourceLocation HUAYA_TOWER_STRUCTURE = new ResourceLocation("telvenix", "huaya_tower");

    public XunLongChiItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The client returns success at once; all searching and messaging happen on the server.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        // 检查维度
        ResourceKey<Level> dim = level.m_46472_();
        if (dim != Level.f_46430_) {
            player.m_213846_(Component.m_237113_("§c寻龙尺只能在末地使用！"));
            // Fails outside the End without starting the cooldown, so the player can retry right
            // away after arriving there.
            return InteractionResultHolder.m_19100_(stack);
        }

        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // This cast relies on the earlier return having already excluded the client-side level.
        ServerLevel serverLevel = (ServerLevel) level;

        // 搜索华亚塔结构
        Registry<Structure> structureRegistry = serverLevel.m_9598_().m_175515_(Registries.f_256944_);
        ResourceKey<Structure> towerKey = ResourceKey.m_135785_(Registries.f_256944_, HUAYA_TOWER_STRUCTURE);
        // The structure must be registered as telvenix:huaya_tower. Wrapping it in a
        // one-element set limits the search to this structure alone.
        Holder.Reference<Structure> holder = structureRegistry.m_246971_(towerKey);
        HolderSet.Direct<Structure> holderSet = HolderSet.m_205809_(holder);

        // Searches up to 100 chunks around the player's block position. Passing false means
        // structures already found before are not skipped. A null result means none was found in
        // range.
        Pair<BlockPos, Holder<Structure>> result = serverLevel.m_7726_().m_8481_()
                .m_223037_(serverLevel, holderSet, player.m_20183_(), 100, false);

        if (result != null) {
            BlockPos pos = result.getFirst();
            // The squared distance is rooted to get blocks, and the cast truncates: a squared
            // distance of 20000 gives 141.4, shown as 141.
            int dist = (int) Math.sqrt(player.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
            player.m_213846_(Component.m_237113_("§a寻龙尺感应到了华亚塔的位置！"));
            player.m_213846_(Component.m_237113_("§e坐标: §fX=" + pos.m_123341_() + " Y=" + pos.m_123342_() + " Z=" + pos.m_123343_()));
            player.m_213846_(Component.m_237113_("§e距离: §f" + dist + " 米"));

            // Beyond 100 blocks the player gets a direction; at 100 or less, only the near
            // warning.
            if (dist > 100) {
                player.m_213846_(Component.m_237113_("§7寻龙尺微微震颤，指向了" + getDirection(player, pos) + "方..."));
            } else {
                player.m_213846_(Component.m_237113_("§c寻龙尺剧烈震动！华亚塔就在附近！"));
            }
        } else {
            player.m_213846_(Component.m_237113_("§7寻龙尺没有反应，附近没有感应到华亚塔..."));
            player.m_213846_(Component.m_237113_("§7试试在末地外岛的不同位置使用。"));
        }

        // The cooldown starts whether or not a tower was found.
        player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Example: a target 10 blocks toward +X at the same Z, with player yaw 0. atan2(-10, 0) is
     * -90, which wraps to 270, falls in the 247.5 to 292.5 band and returns the left label.
     */
    private String getDirection(Player player, BlockPos target) {
        double dx = target.m_123341_() - player.m_20185_();
        double dz = target.m_123343_() - player.m_20189_();
        // Measured like the yaw: 0 faces +Z and the angle grows turning right.
        double angle = Math.toDegrees(Math.atan2(-dx, dz));
        // The yaw is not wrapped, so the difference is brought into [0, 360) after %, which keeps
        // the sign of the dividend.
        angle = ((angle - player.m_146908_()) % 360 + 360) % 360;
        // Eight 45-degree sectors are centred on 0, 45, and so on up to 315. The front sector
        // straddles 0, so it needs both bounds.
        if (angle < 22.5 || angle >= 337.5) return "正前";
        if (angle < 67.5) return "右前";
        if (angle < 112.5) return "右";
        if (angle < 157.5) return "右后";
        if (angle < 202.5) return "正后";
        if (angle < 247.5) return "左后";
        if (angle < 292.5) return "左";
        return "左前";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§7在末地外岛使用，寻找华亚塔"));
        tooltip.add(Component.m_237113_("§6传说中能探寻到华亚集团的神器..."));
    }
}
