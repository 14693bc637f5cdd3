// Stand-in for Minecraft's AbstractVillager (the game can't be had here): the trading player, and Forge's TradeWithVillagerEvent on each trade.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;

public abstract class AbstractVillager extends PathfinderMob {
    private Player tradingPlayer;

    public AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    public void m_7189_(@Nullable Player player) {
        tradingPlayer = player;
    }

    public void m_6996_(MerchantOffer offer) {
        MinecraftForge.EVENT_BUS.post(new TradeWithVillagerEvent(tradingPlayer, offer, this));
    }
}
