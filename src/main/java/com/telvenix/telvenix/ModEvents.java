/*
 * Handles the mod's gameplay rules as static Forge event handlers, with a nested ClientEvents
 * class for key, tick and tooltip work on the client. A per-player xuan value capability goes up
 * when the player eats listed items, lands melee or projectile hits, or sprints with a curio, and
 * goes down when mobs hit the player; each change is followed by ModNetwork.syncXuanValue. Two
 * static UUID-keyed maps link onLivingHurt, which starts the stood-on-head state when a hit
 * empties the value, to onPlayerTick, which refunds 2 points when that effect ends. Persistent NBT
 * tags such as "ReinforcementOwner" and "HuayaIntentionalSpawn" tie the reinforcement summon, the
 * targeting filters and the two Huaya spawn gates together. A structure lookup protects the Huaya
 * tower from block placing, breaking and explosions.
 */
package com.telvenix.telvenix;

import com.telvenix.telvenix.block.HuayaBlastDoorBlock;
import com.telvenix.telvenix.block.HuayaChallengeBlock;
import com.telvenix.telvenix.capability.HuayaChallengeTracker;
import com.telvenix.telvenix.capability.XuanValue;
import com.telvenix.telvenix.capability.XuanValueCapability;
import com.telvenix.telvenix.client.ModKeyMappings;
import com.telvenix.telvenix.entity.AzhiEntity;
import com.telvenix.telvenix.entity.ChenJingLiEntity;
import com.telvenix.telvenix.entity.FuzhouWildDogEntity;
import com.telvenix.telvenix.entity.GallstoneWolfEntity;
import com.telvenix.telvenix.entity.HuayaEliteThugEntity;
import com.telvenix.telvenix.entity.ShiliuzhongDragonEntity;
import com.telvenix.telvenix.entity.XuanDogEntity;
import com.telvenix.telvenix.item.HextechXuanmuSpeedItem;
import com.telvenix.telvenix.item.HuayaSharesCertificateItem;
import com.telvenix.telvenix.item.NegevXuanmuItem;
import com.telvenix.telvenix.item.XuanmuGlassesItem;
import com.telvenix.telvenix.item.XuanmuOpticImplantItem;
import com.telvenix.telvenix.network.ModNetwork;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

@Mod.EventBusSubscriber(modid = "telvenix")
public class ModEvents {

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        // Only server players count, so the capability is changed on the server alone, and
        // syncXuanValue below needs the ServerPlayer.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ItemStack stack = event.getItem();

        // While XUAN_BU is active, eating grants nothing at all: no value, no temporary effect and
        // no loss of aggro.
        if (player.m_21023_(ModEffects.XUAN_BU.get())) return;

        // Each listed item sets a gain and at most one extra action. For example, XUAN_MAI_COFFEE
        // gives 4 and sets tempXuanBu, and XUAN_MAI_LIUSHEN gives 6 and sets mobLoseAggro. Any
        // item not listed leaves valueAdd at 0, so nothing below happens.
        int valueAdd = 0;
        boolean tempXuanBu = false;
        boolean mobLoseAggro = false;
        if (stack.m_150930_(TelveNixMod.XUAN_MAI.get())) {
            valueAdd = 1;
        } else if (stack.m_150930_(TelveNixMod.XUAN_MAI_S.get())) {
            valueAdd = 4;
        } else if (stack.m_150930_(TelveNixMod.XUAN_MAI_BOOST.get())) {
            valueAdd = 8;
        } else if (stack.m_150930_(TelveNixMod.XUAN_MAI_COFFEE.get())) {
            valueAdd = 4;
            tempXuanBu = true;
        } else if (stack.m_150930_(TelveNixMod.XUAN_MAI_LIUSHEN.get())) {
            valueAdd = 6;
            mobLoseAggro = true;
        }

        // A stack holds one item, so this check and the chain above never both match. It adds
        // TANGYUAN's 6 with no extra action.
        if (stack.m_150930_(TelveNixMod.XUANMAI_TANGYUAN.get())) {
            valueAdd = 6;
        }

        if (valueAdd > 0) {
            // The lambda needs an effectively final copy of valueAdd.
            int add = valueAdd;
            // If the player has no capability, nothing is added and no sync is sent.
            player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(xuan -> {
                xuan.addValue(add);
                ModNetwork.syncXuanValue(player);
            });
        }

        if (tempXuanBu) {
            // The duration is 5 * 20 = 100 ticks, which is 5 seconds at 20 ticks per second. The
            // amplifier is 0, the effect is not ambient, particles are hidden and the icon is
            // shown. XUAN_BU blocks the gains checked at the top, so this coffee is the last gain
            // until the effect ends.
            player.m_7292_(new MobEffectInstance(
                    ModEffects.XUAN_BU.get(), 5 * 20, 0, false, false, true));
        }

        if (mobLoseAggro) {
            // Collects mobs in the player's bounding box grown by 32 blocks on each side, keeping
            // only those whose current target is this player. Each of them has its target cleared
            // once. Mobs targeting someone else are not touched.
            List<Mob> nearbyMobs = player.m_9236_().m_6443_(Mob.class,
                    player.m_20191_().m_82400_(32.0),
                    m -> m.m_5448_() == player);
            for (Mob m : nearbyMobs) {
                m.m_6710_(null);
            }
        }
    }

    /**
     * Right-clicking an untamed wolf while holding XUAN_MAI_S tries to turn it into a XuanDog
     * owned by the player. The attempt succeeds one time in three.
     */
    @SubscribeEvent
    public static void onWolfInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Wolf wolf)) return;
        // On the client side the handler returns, so the conversion and the item cost happen once,
        // on the server.
        if (wolf.m_9236_().f_46443_) return;

        Player player = event.getEntity();
        ItemStack stack = player.m_21120_(event.getHand());
        if (!stack.m_150930_(TelveNixMod.XUAN_MAI_S.get())) return;
        // Tamed wolves keep their normal interaction. Both this check and the one-dog check below
        // rely on the same tame test.
        if (wolf.m_21824_()) return;

        // Gallstone wolves also pass the Wolf check above, so they are skipped here and are never
        // converted by this item.
        if (wolf instanceof GallstoneWolfEntity) return;

        // The event is canceled before the one-dog check, so even a refused attempt never reaches
        // the wolf's own interaction.
        event.setCanceled(true);

        ServerLevel level = (ServerLevel) player.m_9236_();
        // Enforces one dog per player by looking for a tame XuanDog owned by this player inside a
        // box grown by 64 blocks around the player. The check only sees dogs inside that box.
        boolean hasDog = !level.m_6443_(XuanDogEntity.class,
                player.m_20191_().m_82400_(64.0),
                dog -> dog.m_21824_() && dog.m_269323_() == player).isEmpty();
        if (hasDog) {
            player.m_213846_(Component.m_237113_("§c每个玩家最多只能拥有一条炫狗！"));
            return;
        }

        // Unless the player's abilities flag is set, one item is used up on every attempt that
        // gets past the one-dog check, whether the one-in-three roll below succeeds or fails.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        // nextInt(3) returns 0, 1 or 2, so only a 0 (one chance in three) converts the wolf. The
        // other two results only broadcast an entity event on the wolf.
        if (level.f_46441_.m_188503_(3) == 0) {
            XuanDogEntity xuanDog = ModEntities.XUAN_DOG.get().m_20615_(level);
            if (xuanDog != null) {
                // The dog takes the wolf's exact position, yaw and pitch. Its owner is set to the
                // player, and its name embeds the player's display name.
                xuanDog.m_7678_(wolf.m_20185_(), wolf.m_20186_(), wolf.m_20189_(), wolf.m_146908_(), wolf.m_146909_());
                xuanDog.m_21828_(player);
                xuanDog.m_6593_(Component.m_237113_("§6[" + player.m_5446_().getString() + "]§e的炫狗"));
                xuanDog.m_21530_();
                level.m_7967_(xuanDog);
                // The old wolf is removed only after the dog has been added, and only when
                // creating the dog succeeded. If creation returns null, the item is still spent
                // and the wolf stays.
                wolf.m_146870_();
                level.m_7605_(xuanDog, (byte) 7);
            }
        } else {
            level.m_7605_(wolf, (byte) 6);
        }
    }

    @SubscribeEvent
    public static void onGouDanWolfInteract(PlayerInteractEvent.EntityInteract event) {
        // Only the host's own wolf turns; the mod's wolf kinds are left as they are.
        if (event.getTarget().getClass() != Wolf.class) return;
        Wolf wolf = (Wolf) event.getTarget();
        if (wolf.m_9236_().f_46443_) return;

        Player player = event.getEntity();
        if (!player.m_36341_() || !player.m_21120_(event.getHand()).m_150930_(TelveNixMod.GOU_DAN.get())) return;
        // As with the XuanDog, the vanilla wolf interaction never runs. The GouDan is not used up.
        event.setCanceled(true);

        // The new gallstone wolf copies the wolf's position and rotation. The plain wolf is
        // discarded only when creation succeeds, and no owner or name carries over.
        GallstoneWolfEntity gallstoneWolf = ModEntities.GALLSTONE_WOLF.get().m_20615_(wolf.m_9236_());
        if (gallstoneWolf != null) {
            gallstoneWolf.m_7678_(wolf.m_20185_(), wolf.m_20186_(), wolf.m_20189_(), wolf.m_146908_(), wolf.m_146909_());
            wolf.m_9236_().m_7967_(gallstoneWolf);
            wolf.m_146870_();
        }
    }

    /**
     * Applies several independent rules to each hurt event, in this order: reinforcement owner
     * immunity, the soled-boots counterattack, xuan gain for an attacking player, damage doubling
     * under XUAN_BU, and xuan loss or absorption for a player hit by a mob. The damage amount is
     * changed in place, so later rules see the amount already changed by earlier ones.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // A thug tagged with this player's UUID in onPlayerTick cannot hurt that player. The early
        // return skips every other rule for that hit.
        if (event.getSource().m_7640_() instanceof HuayaEliteThugEntity thug
                && event.getEntity() instanceof Player p
                && thug.getPersistentData().m_128403_("ReinforcementOwner")) {
            UUID ownerUUID = thug.getPersistentData().m_128342_("ReinforcementOwner");
            if (ownerUUID.equals(p.m_20148_())) {
                event.setCanceled(true);
                return;
            }
        }

        if (event.getEntity() instanceof Player player) {
            ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
            // The "telvenix:has_sole" tag is written by onAnvilCraft. The counterattack fires only
            // when the attacker is a FuzhouWildDog or a ShiliuzhongDragon.
            if (boots.m_41782_() && boots.m_41783_().m_128471_("telvenix:has_sole")) {
                Entity attacker = event.getSource().m_7640_();
                if (attacker instanceof FuzhouWildDogEntity || attacker instanceof ShiliuzhongDragonEntity) {
                    if (attacker instanceof LivingEntity livingAttacker && !livingAttacker.m_21224_()) {
                        // The attacker takes 4 damage from a player-attack source built for this
                        // player, and the player's own damage is left unchanged.
                        livingAttacker.m_6469_(player.m_269291_().m_269374_(player), 4.0F);
                        double dx = livingAttacker.m_20185_() - player.m_20185_();
                        double dz = livingAttacker.m_20189_() - player.m_20189_();
                        // Pushes the attacker away from the player horizontally with strength 1.5,
                        // plus 0.3 upward. For example, an attacker 3 blocks along x and 4 along z
                        // has a distance of 5, so 0.9 is added to x and 1.2 to z. The 0.1 floor
                        // keeps the division finite when both stand in the same column.
                        double dist = Math.max(0.1, Math.sqrt(dx * dx + dz * dz));
                        livingAttacker.m_20256_(livingAttacker.m_20184_().m_82520_(dx / dist * 1.5, 0.3, dz / dist * 1.5));
                        livingAttacker.f_19864_ = true;
                    }
                }
            }
        }

        // This rule tests the source with m_7640_, while the doubling rule below tests it with
        // m_7639_. The two rules can therefore match different entities for the same hit.
        if (event.getSource().m_7640_() instanceof Player attacker) {
            if (!attacker.m_21023_(ModEffects.XUAN_BU.get()) && event.getEntity() instanceof LivingEntity) {
                attacker.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(xuan -> {
                    // Each hit on a living entity gives 1, or 2 while FAN_SHOU_WEI_YUN is active.
                    // XUAN_BU blocks the gain entirely.
                    int bonus = attacker.m_21023_(ModEffects.FAN_SHOU_WEI_YUN.get()) ? 1 : 0;
                    xuan.addValue(1 + bonus);
                    if (attacker instanceof ServerPlayer sp) {
                        ModNetwork.syncXuanValue(sp);
                    }
                });
            }
        }

        // Under XUAN_BU the attacker gains no value from the rule above, but the damage dealt is
        // doubled. For example, 5 becomes 10.
        if (event.getSource().m_7639_() instanceof Player attacker) {
            if (attacker.m_21023_(ModEffects.XUAN_BU.get())) {
                event.setAmount(event.getAmount() * 2.0F);
            }
        }

        if (event.getEntity() instanceof ServerPlayer player) {
            if (event.getSource().m_7640_() instanceof Mob mob) {
                // These checks run inside the capability callback, in order: XUAN_BU makes the
                // player immune to loss, a successful hasXuanmuProtection roll skips the loss for
                // this hit, BULAI converts value into damage absorption, and otherwise the hit
                // costs 2.
                player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(xuan -> {
                    if (player.m_21023_(ModEffects.XUAN_BU.get())) return;
                    if (hasXuanmuProtection(player)) return;

                    if (player.m_21023_(ModEffects.BULAI.get())) {
                        float damage = event.getAmount();
                        int currentXuan = xuan.getValue();
                        // With value 5 and damage 3.5, the value covers the hit: (int)3.5 = 3 is
                        // consumed and the damage becomes 0. With value 2 and damage 3.5, the
                        // value is set to 0 and the damage becomes 1.5.
                        if (currentXuan >= damage) {
                            xuan.consumeValue((int)damage);
                            event.setAmount(0);
                        } else {
                            xuan.setValue(0);
                            event.setAmount(damage - currentXuan);
                        }
                        ModNetwork.syncXuanValue(player);
                        // BULAI players never take the flat 2-point loss and never trigger
                        // stood-on-head.
                        return;
                    }

                    long now = player.m_9236_().m_46467_();
                    Long lastStood = stoodOnHeadCooldown.get(player.m_20148_());
                    // For 60 game ticks after a stood-on-head starts, mob hits cost no value. Game
                    // time is used, so the window is measured in this level's ticks.
                    if (lastStood != null && now - lastStood < STOOD_ON_HEAD_CD_TICKS) return;

                    int oldValue = xuan.getValue();
                    xuan.setValue(oldValue - 2);
                    ModNetwork.syncXuanValue(player);
                    // Stood-on-head starts only on the hit that takes a positive value to empty. A
                    // player already at 0 has oldValue 0 and gets no further penalty from later
                    // hits.
                    if (oldValue > 0 && xuan.isEmpty()) {
                        stoodOnHeadCooldown.put(player.m_20148_(), now);
                        player.m_7292_(new MobEffectInstance(
                                ModEffects.STOOD_ON_HEAD.get(), 20, 0, false, false, false));
                        player.m_7292_(new MobEffectInstance(
                                MobEffects.f_19597_, 20, 255, false, false, false));
                        player.m_7292_(new MobEffectInstance(
                                MobEffects.f_19610_, 20, 0, false, false, false));
                        String mobName = mob.m_5446_().getString();
                        player.m_213846_(Component.m_237113_(
                                "§c你被 §6" + mobName + " §c踩头了！"));
                    }
                });
            }
        }
    }

    /**
     * Cancels three target changes: a reinforcement thug targeting its owner, ChenJingLi targeting
     * an entity tagged "SummonedByChenJingLi", and a tagged entity targeting ChenJingLi. Only the
     * presence of each tag is tested, not its value.
     */
    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        if (event.getEntity() instanceof HuayaEliteThugEntity thug && event.getNewTarget() instanceof Player p && thug.getPersistentData().m_128403_("ReinforcementOwner")) {
            UUID ownerUUID = thug.getPersistentData().m_128342_("ReinforcementOwner");
            if (ownerUUID.equals(p.m_20148_())) {
                event.setCanceled(true);
                return;
            }
        }
        if (event.getEntity() instanceof ChenJingLiEntity) {
            if (event.getNewTarget() != null && event.getNewTarget().getPersistentData().m_128403_("SummonedByChenJingLi")) {
                event.setCanceled(true);
                return;
            }
        }
        if (event.getNewTarget() instanceof ChenJingLiEntity) {
            if (event.getEntity() != null && event.getEntity().getPersistentData().m_128403_("SummonedByChenJingLi")) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onProjectileHit(ProjectileImpactEvent event) {
        Projectile projectile = event.getProjectile();
        // Only projectiles whose owner is a player are handled, and only on the server.
        if (!(projectile.m_19749_() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        if (event.getRayTraceResult() instanceof EntityHitResult entityHit) {
            // Block hits never reach here because only EntityHitResult is handled. Hitting oneself
            // also gives nothing.
            if (entityHit.m_82443_() == player) return;

            Optional<ICuriosItemHandler> curios = CuriosApi.getCuriosInventory(player).resolve();
            if (curios.isPresent() && curios.get().findFirstCurio(s -> s.m_41720_() instanceof NegevXuanmuItem).isPresent()) {
                player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(xuan -> {
                    // The Negev curio gives 1 point per entity hit, but not while the value is
                    // full or XUAN_BU is active.
                    if (!xuan.isFull() && !player.m_21023_(ModEffects.XUAN_BU.get())) {
                        xuan.addValue(1);
                        ModNetwork.syncXuanValue((ServerPlayer) player);
                    }
                });
            }
        }
    }

    /**
     * With the shares certificate curio equipped, every completed villager trade adds one random
     * reward to the player's inventory.
     */
    @SubscribeEvent
    public static void onVillagerTrade(TradeWithVillagerEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        Optional<ICuriosItemHandler> curios = CuriosApi.getCuriosInventory(player).resolve();
        if (curios.isPresent() && curios.get().findFirstCurio(s -> s.m_41720_() instanceof HuayaSharesCertificateItem).isPresent()) {
            RandomSource random = player.m_217043_();
            // Choice 0 gives 1–2 of the first item, choice 1 gives 1–2 of the second, and choice 2
            // gives a single third item. nextInt(3) never yields another value, so the default
            // case and the empty check below only satisfy the switch.
            int choice = random.m_188503_(3);
            ItemStack reward = switch (choice) {
                case 0 -> new ItemStack(Items.f_42417_, random.m_188503_(2) + 1);
                case 1 -> new ItemStack(Items.f_42616_, random.m_188503_(2) + 1);
                case 2 -> new ItemStack(Items.f_42415_, 1);
                default -> ItemStack.f_41583_;
            };

            if (!reward.m_41619_()) {
                player.m_150109_().m_36054_(reward);
            }
        }
    }

    /**
     * Runs once per tick in the END phase, on the server only. It applies the set bonuses, the
     * QiuBo reinforcement summon and dismissal, healing under FU_SHOU_WEI_YU, the XuanBu sound
     * stop, the stood-on-head refund and the sprint gain from the Hextech curio.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        // The school set needs all four exact uniform pieces. The QiuBo set instead counts slots
        // holding either a QiuBo piece or any armor with the lining tag, so a mix of the two
        // counts toward its four.
        boolean schoolFullSet = player.m_6844_(EquipmentSlot.HEAD).m_150930_(TelveNixMod.SHILIUZHONG_UNIFORM_HELMET.get())
                && player.m_6844_(EquipmentSlot.CHEST).m_150930_(TelveNixMod.SHILIUZHONG_UNIFORM_CHESTPLATE.get())
                && player.m_6844_(EquipmentSlot.LEGS).m_150930_(TelveNixMod.SHILIUZHONG_UNIFORM_LEGGINGS.get())
                && player.m_6844_(EquipmentSlot.FEET).m_150930_(TelveNixMod.SHILIUZHONG_UNIFORM_BOOTS.get());
        boolean qiuBoSetEffect = qiuBoSetCount(player) >= 4;
        boolean hasSetEffect = schoolFullSet || qiuBoSetEffect;

        if (hasSetEffect && player.m_20069_()) {
            // The 40-tick effect is applied again on every tick while the condition holds. It
            // therefore stays on continuously and runs out at most 2 seconds after the condition
            // stops.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 40, 0, false, false, true));
        }

        if (qiuBoSetEffect) {
            // When the key is absent it reads as 0, which the check below treats as never having
            // summoned.
            long lastCall = player.getPersistentData().m_128454_("QiuBoReinforceCooldown");
            long now = player.m_9236_().m_46467_();
            UUID playerUUID = player.m_20148_();

            // Reinforcements can be summoned at most once per 6000 ticks, which is 5 minutes. The
            // player must also have a positive f_20916_ and a non-null m_21188_ result, and that
            // result becomes the thug's target.
            if ((lastCall == 0 || now - lastCall >= 6000L) && player.f_20916_ > 0 && player.m_21188_() != null) {
                boolean hasAlly = false;
                // Only one live reinforcement per owner is allowed inside a box grown by 32
                // blocks. When an ally is found, no cooldown is recorded, so the check repeats on
                // the next tick.
                for (HuayaEliteThugEntity thug : player.m_9236_().m_45976_(HuayaEliteThugEntity.class, player.m_20191_().m_82400_(32.0))) {
                    if (thug.getPersistentData().m_128403_("ReinforcementOwner")
                            && playerUUID.equals(thug.getPersistentData().m_128342_("ReinforcementOwner"))) {
                        hasAlly = true;
                        break;
                    }
                }
                if (!hasAlly) {
                    HuayaEliteThugEntity thug = ModEntities.HUAYA_ELITE_THUG.get().m_20615_(player.m_9236_());
                    if (thug != null) {
                        LivingEntity target = player.m_21188_();
                        // The thug spawns up to 1.5 blocks off in x and z. For example, nextDouble
                        // 0.9 gives (0.9 − 0.5) × 3 = +1.2.
                        thug.m_7678_(player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * 3.0,
                                player.m_20186_(),
                                player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * 3.0,
                                0.0F, 0.0F);
                        // Only a Mob attacker becomes the thug's target. A player attacker leaves
                        // the target null.
                        thug.m_6710_(target instanceof Mob mob ? mob : null);
                        // Both tags must be set before the entity is added below. onHuayaJoinLevel
                        // lets an entity carrying "ReinforcementOwner" join even before QiuBo is
                        // defeated, and the owner tag also drives the immunity rules in
                        // onLivingHurt and onLivingChangeTarget.
                        thug.getPersistentData().m_128362_("ReinforcementOwner", playerUUID);
                        thug.getPersistentData().m_128356_("ReinforcementSpawnTime", now);
                        thug.m_21530_();
                        player.m_9236_().m_7967_(thug);
                        player.getPersistentData().m_128356_("QiuBoReinforceCooldown", now);
                        player.m_213846_(Component.m_237113_("§c【华亚援军】召唤了一名精英打手！"));
                    }
                }
            }

            // Dismisses this player's reinforcements that are at least 6000 ticks old inside a box
            // grown by 48 blocks. The loop runs only while the QiuBo set is worn, and thugs
            // outside the box are not checked.
            for (HuayaEliteThugEntity thug : player.m_9236_().m_45976_(HuayaEliteThugEntity.class, player.m_20191_().m_82400_(48.0))) {
                if (thug.getPersistentData().m_128403_("ReinforcementOwner")
                        && playerUUID.equals(thug.getPersistentData().m_128342_("ReinforcementOwner"))) {
                    long spawnTime = thug.getPersistentData().m_128454_("ReinforcementSpawnTime");
                    // A thug without "ReinforcementSpawnTime" reads 0 and is never dismissed by
                    // this loop.
                    if (spawnTime > 0 && now - spawnTime >= 6000L) {
                        thug.m_146870_();
                        player.m_213846_(Component.m_237113_("§7华亚援军已撤离"));
                    }
                }
            }
        }

        if (player.m_21023_(ModEffects.FU_SHOU_WEI_YU.get())) {
            boolean inRain = player.m_9236_().m_46471_() && player.m_9236_().m_45527_(player.m_20183_());
            // Heals 1 health on ticks where tickCount is a multiple of 40, while the player is in
            // water or out in the rain, and only below max health. For example, ticks 80 and 120
            // heal, while the ticks between do nothing.
            if ((player.m_20069_() || inRain) && player.f_19797_ % 40 == 0 && player.m_21223_() < player.m_21233_()) {
                player.m_5634_(1.0F);
            }
        }

        if (player instanceof ServerPlayer serverPlayer) {
            // When XUAN_BU has ended and the "XuanBuSoundPlaying" key is present with any value
            // other than "stop", the key is removed and the client is told to stop the sound.
            // Removing the key makes this happen once.
            if (!player.m_21023_(ModEffects.XUAN_BU.get())
                    && !"stop".equals(player.getPersistentData().m_128461_("XuanBuSoundPlaying"))
                    && player.getPersistentData().m_128441_("XuanBuSoundPlaying")) {
                player.getPersistentData().m_128473_("XuanBuSoundPlaying");
                ModNetwork.stopXuanBuSound(serverPlayer);
            }

            // Once the stood-on-head effect wears off, give back some xuan value
            if (player.m_21023_(ModEffects.STOOD_ON_HEAD.get())) {
                // The entry is written on the first tick the effect is seen. Later code only tests
                // whether the key is present; the stored end time is never read.
                if (!stoodOnHeadEnd.containsKey(player.m_20148_())) {
                    stoodOnHeadEnd.put(player.m_20148_(), player.m_9236_().m_46467_() + 20L);
                }
            } else {
                // remove returns the entry only once, so each stood-on-head episode refunds
                // exactly 2 points on the first tick after the effect is gone. That matches the 2
                // points the triggering hit cost.
                Long end = stoodOnHeadEnd.remove(player.m_20148_());
                if (end != null) {
                    player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(xuan -> {
                        xuan.addValue(2);
                        ModNetwork.syncXuanValue(serverPlayer);
                    });
                }
            }

            Optional<ICuriosItemHandler> curiosOpt = CuriosApi.getCuriosInventory(player).resolve();
            if (curiosOpt.isPresent()
                    && curiosOpt.get().findFirstCurio(s -> s.m_41720_() instanceof HextechXuanmuSpeedItem).isPresent()
                    && player.m_20142_()) {
                // The counter in persistent data goes up only on ticks where the curio is equipped
                // and the player is sprinting. At 40 it resets and grants 1 point. It is not
                // cleared when sprinting stops, so partial sprints add up.
                int sprintTicks = player.getPersistentData().m_128451_("HextechSprintTicks");
                sprintTicks++;
                player.getPersistentData().m_128405_("HextechSprintTicks", sprintTicks);
                if (sprintTicks >= 40) {
                    player.getPersistentData().m_128405_("HextechSprintTicks", 0);
                    player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(xuan -> {
                        if (!xuan.isFull() && !player.m_21023_(ModEffects.XUAN_BU.get())) {
                            xuan.addValue(1);
                            ModNetwork.syncXuanValue(serverPlayer);
                        }
                    });
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTickMovementCheck(TickEvent.PlayerTickEvent event) {
        // Runs in the START phase on the server. It keeps the speed modifier in step with whether
        // the Hextech curio is equipped.
        if (event.phase != TickEvent.Phase.START) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        Optional<ICuriosItemHandler> curios = CuriosApi.getCuriosInventory(player).resolve();
        boolean hasSpeedItem = curios.isPresent() && curios.get().findFirstCurio(s -> s.m_41720_() instanceof HextechXuanmuSpeedItem).isPresent();
        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
        if (speedAttr == null) return;
        // The fixed UUID identifies this modifier, so it is added only when missing and removed
        // only when present. The operation multiplies the final value by 1 + 0.4, so a speed of
        // 0.1 becomes 0.14.
        UUID modUUID = UUID.fromString("3a2e4d8c-5b6f-4e9a-8c7d-1f3e5a7b9c0d");
        AttributeModifier modifier = speedAttr.m_22111_(modUUID);
        if (hasSpeedItem && modifier == null) {
            speedAttr.m_22118_(new AttributeModifier(modUUID, "hextech_speed", 0.4, AttributeModifier.Operation.MULTIPLY_TOTAL));
        } else if (!hasSpeedItem && modifier != null) {
            speedAttr.m_22120_(modUUID);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(xuan -> {
                // A stored value of exactly 0 at login is refilled to XuanValue.MAX_VALUE, and any
                // other value is kept. The client is synced in both cases.
                if (xuan.getValue() == 0) xuan.setValue(XuanValue.MAX_VALUE);
                ModNetwork.syncXuanValue(player);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player player = event.getEntity();
        // The old player's capabilities are already invalidated when Clone fires, after a death or
        // a return from the End alike. They have to be revived to read the old value, then
        // invalidated again afterwards.
        original.reviveCaps();
        // Copies only the value into the new player's capability. If either capability is absent,
        // nothing is copied.
        original.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(old ->
                player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(neu ->
                        neu.setValue(old.getValue())));
        original.invalidateCaps();
    }

    /**
     * Rolls a percentage chance to avoid the xuan loss. Glasses add 20, the implant adds 30, and
     * each level of the XUANMU enchantment on the helmet adds 10. For example, glasses with a
     * level 2 helmet give 40, so nextInt(100) < 40 succeeds 40% of the time. A total of 100 or
     * more always succeeds.
     */
    private static boolean hasXuanmuProtection(Player player) {
        int totalChance = 0;

        Optional<ICuriosItemHandler> curios = CuriosApi.getCuriosInventory(player).resolve();
        if (curios.isPresent()) {
            Optional<SlotResult> glasses = curios.get().findFirstCurio(s -> s.m_41720_() instanceof XuanmuGlassesItem);
            if (glasses.isPresent()) totalChance += 20;

            Optional<SlotResult> implant = curios.get().findFirstCurio(s -> s.m_41720_() instanceof XuanmuOpticImplantItem);
            if (implant.isPresent()) totalChance += 30;
        }

        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        if (!helmet.m_41619_()) {
            int level = EnchantmentHelper.m_44843_(ModEnchantments.XUANMU.get(), helmet);
            totalChance += level * 10;
        }

        // With no source of protection, no random number is drawn.
        if (totalChance <= 0) return false;

        return player.m_217043_().m_188503_(100) < totalChance;
    }

    /**
     * Checks whether pos lies within a piece of the telvenix:huaya_tower structure in this level.
     * Any exception during the lookup counts as being outside, so the protections in the block and
     * explosion handlers then do not apply.
     */
    private static boolean isInHuayaTower(ServerLevel level, BlockPos pos) {
        if (level == null) return false;
        try {
            ResourceKey<Structure> huayaTowerStructure = ResourceKey.m_135785_(
                    Registries.f_256944_,
                    new ResourceLocation("telvenix", "huaya_tower")
            );
            return level.m_215010_().m_220488_(pos, huayaTowerStructure).m_73603_();
        } catch (Exception e) {
            return false;
        }
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Any placement by a server player inside the tower is canceled and the player gets a chat
        // message. Non-player placers are not checked.
        if (player.m_9236_() instanceof ServerLevel level && isInHuayaTower(level, event.getPos())) {
            event.setCanceled(true);
            player.m_213846_(Component.m_237113_("§c华亚塔内禁止放置方块！"));
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        if (isInHuayaTower(level, event.getPos())) {
            BlockState state = event.getState();
            // Challenge blocks and blast doors stay breakable inside the tower. Every other block
            // is protected.
            if (state.m_60734_() instanceof HuayaChallengeBlock || state.m_60734_() instanceof HuayaBlastDoorBlock) {
                return;
            }
            event.setCanceled(true);
            player.m_213846_(Component.m_237113_("§c华亚塔内禁止破坏方块！"));
        }
    }

    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Tower blocks, and entities standing in the tower, are dropped from every explosion in a
        // server level.
        event.getAffectedBlocks().removeIf(pos -> isInHuayaTower(level, pos));
        // An entity is spared when the block position it stands on is inside the tower.
        event.getAffectedEntities().removeIf(entity -> isInHuayaTower(level, entity.m_20183_()));
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // A kill counts for the Azhi when it is the attacker while in GuanGong mode, on the server
        // only.
        if (event.getSource().m_7639_() instanceof AzhiEntity azhi) {
            if (azhi.isGuanGongMode() && !event.getEntity().m_9236_().f_46443_) {
                azhi.onKillEnemy();
            }
        }
    }

    @SubscribeEvent
    public static void onDeathTracking(LivingDeathEvent event) {
        // Reports kills of mobs tagged with "HuayaChallengerUUID" to HuayaChallengeTracker. The
        // challenger is looked up in the mob's own level, and a null result means the kill is not
        // counted.
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.m_9236_().f_46443_) return;

        if (!mob.getPersistentData().m_128403_("HuayaChallengerUUID")) return;
        UUID challengerUUID = mob.getPersistentData().m_128342_("HuayaChallengerUUID");

        if (mob.m_9236_() instanceof ServerLevel serverLevel) {
            Player challenger = serverLevel.m_46003_(challengerUUID);
            if (challenger != null) {
                HuayaChallengeTracker.onMobKilled(challenger);
            }
        }
    }

    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getLevel() == null) return;
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        Mob entity = event.getEntity();
        EntityType<?> type = entity.m_6095_();
        // Only the three Huaya types are gated. Other mobs spawn normally.
        boolean isHuaya = type == ModEntities.HUAYA_THUG.get()
                || type == ModEntities.HUAYA_ELITE_THUG.get()
                || type == ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get();
        if (!isHuaya) return;

        MobSpawnType reason = event.getSpawnType();
        if (reason == null) return;

        // Spawns from spawners, eggs, commands, summons, breeding, conversion, buckets and
        // dispensers are always allowed. They are tagged so that onHuayaJoinLevel lets them in as
        // well.
        if (reason == MobSpawnType.SPAWNER || reason == MobSpawnType.SPAWN_EGG
                || reason == MobSpawnType.COMMAND || reason == MobSpawnType.MOB_SUMMONED
                || reason == MobSpawnType.BREEDING || reason == MobSpawnType.CONVERSION
                || reason == MobSpawnType.BUCKET || reason == MobSpawnType.DISPENSER) {
            entity.getPersistentData().m_128379_("HuayaIntentionalSpawn", true);
            return;
        }

        // Any other spawn reason, such as natural spawning, is canceled until the QiuBo defeat
        // flag is set for this server level.
        if (!QiuBoDefeatData.get(serverLevel).isDefeated()) {
            entity.setSpawnCancelled(true);
        }
    }

    /**
     * A second gate, applied when a Huaya entity joins a server level. Before QiuBo is defeated,
     * it only admits entities carrying the challenge, intentional or reinforcement tag. Spawns
     * from reasons not covered by the tags are canceled here, along with any entity that never
     * passed onMobSpawn.
     */
    @SubscribeEvent
    public static void onHuayaJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        Entity entity = event.getEntity();
        EntityType<?> type = entity.m_6095_();
        boolean isHuaya = type == ModEntities.HUAYA_THUG.get()
                || type == ModEntities.HUAYA_ELITE_THUG.get()
                || type == ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get();
        if (!isHuaya) return;

        if (QiuBoDefeatData.get(serverLevel).isDefeated()) return;

        CompoundTag tag = entity.getPersistentData();
        if (tag.m_128471_("HuayaChallengeSpawn") || tag.m_128471_("HuayaIntentionalSpawn") || tag.m_128403_("ReinforcementOwner")) {
            return;
        }

        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        if (event.getEntity() instanceof XuanDogEntity dog) {
            ChunkPos chunkPos = dog.m_146902_();
            // Adds a chunk ticket of level 2 at the chunk where the dog joined, keeping the chunks
            // around it loaded. The ticket is tied to that join chunk and does not follow the dog
            // as it moves.
            serverLevel.m_7726_().m_8387_(
                    TicketType.f_9447_,
                    chunkPos,
                    2,
                    new BlockPos(chunkPos.m_45604_(), 0, chunkPos.m_45605_())
            );
        }
    }

    @SubscribeEvent
    public static void onAnvilCraft(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        if (left.m_41619_() || right.m_41619_()) return;

        // Boots in the left slot plus a SOLE on the right produce a copy of the boots with the
        // "telvenix:has_sole" tag, which onLivingHurt checks. The cost is 5 levels and one sole.
        if ((left.m_41720_() instanceof ArmorItem armor && armor.m_266204_() == ArmorItem.Type.BOOTS)
                && (right.m_150930_(TelveNixMod.SOLE.get()))) {
            ItemStack result = left.m_41777_();
            result.m_41784_().m_128379_("telvenix:has_sole", true);
            event.setOutput(result);
            event.setCost(5);
            event.setMaterialCost(1);
        }
    }

    /**
     * Both maps are static and keyed by player UUID, so they are shared across every level and
     * player on the server. The first holds the game time each stood-on-head started. The second
     * holds a key for each player currently in the effect.
     */
    private static final Map<UUID, Long> stoodOnHeadCooldown = new HashMap<>();
    private static final Map<UUID, Long> stoodOnHeadEnd = new HashMap<>();
    /**
     * A 60-tick window, or 3 seconds, compared against game-time differences in onLivingHurt.
     */
    private static final long STOOD_ON_HEAD_CD_TICKS = 60;

    /**
     * Counts from 0 to 4 how many armor slots hold either a QiuBo piece or an item with the lining
     * tag. onPlayerTick needs 4.
     */
    private static int qiuBoSetCount(Player player) {
        int count = 0;
        count += isQiuBoPieceOrLining(player.m_6844_(EquipmentSlot.HEAD)) ? 1 : 0;
        count += isQiuBoPieceOrLining(player.m_6844_(EquipmentSlot.CHEST)) ? 1 : 0;
        count += isQiuBoPieceOrLining(player.m_6844_(EquipmentSlot.LEGS)) ? 1 : 0;
        count += isQiuBoPieceOrLining(player.m_6844_(EquipmentSlot.FEET)) ? 1 : 0;
        return count;
    }

    private static boolean isQiuBoPieceOrLining(ItemStack stack) {
        return stack.m_150930_(TelveNixMod.QIU_BO_HELMET.get())
                || stack.m_150930_(TelveNixMod.QIU_BO_CHESTPLATE.get())
                || stack.m_150930_(TelveNixMod.QIU_BO_LEGGINGS.get())
                || stack.m_150930_(TelveNixMod.QIU_BO_BOOTS.get())
                || hasQiuBoLining(stack);
    }

    private static boolean hasQiuBoLining(ItemStack stack) {
        // The lining is a boolean tag read from the stack's NBT. A stack with no tag counts as
        // unlined.
        return stack.m_41783_() != null && stack.m_41783_().m_128471_("qiubo_suit_lining");
    }

    /**
     * Registered only on the physical client. These handlers use Minecraft.m_91087_() and the
     * local player.
     */
    @Mod.EventBusSubscriber(modid = "telvenix", value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            // Sends one enter request per registered key press, and only when a local player
            // exists and is not already in XUAN_BU.
            if (ModKeyMappings.enterXuanBuKey.m_90859_()) {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null && !mc.f_91074_.m_21023_(ModEffects.XUAN_BU.get())) {
                    ModNetwork.CHANNEL.sendToServer(new ModNetwork.C2SEnterXuanBuPacket());
                }
            }
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null && mc.f_91074_.m_21023_(ModEffects.STOOD_ON_HEAD.get())) {
                // During STOOD_ON_HEAD the local player's x rotation is set to 85 at the end of
                // every client tick, so mouse movement is overridden for the length of the effect.
                mc.f_91074_.m_146926_(85.0F);
            }
        }

        @SubscribeEvent
        public static void onItemTooltip(ItemTooltipEvent event) {
            ItemStack stack = event.getItemStack();
            if (stack.m_150930_(TelveNixMod.XUAN_MAI.get())) {
                event.getToolTip().add(Component.m_237113_("§d+1 炫意值"));
            } else if (stack.m_150930_(TelveNixMod.XUAN_MAI_S.get())) {
                event.getToolTip().add(Component.m_237113_("§d+4 炫意值"));
            } else if (stack.m_150930_(TelveNixMod.XUAN_MAI_BOOST.get())) {
                event.getToolTip().add(Component.m_237113_("§d+8 炫意值"));
            } else if (stack.m_150930_(TelveNixMod.XUAN_MAI_COFFEE.get())) {
                event.getToolTip().add(Component.m_237113_("§d+4 炫意值"));
                event.getToolTip().add(Component.m_237113_("§6临时进入炫步 5秒"));
            } else if (stack.m_150930_(TelveNixMod.XUAN_MAI_LIUSHEN.get())) {
                event.getToolTip().add(Component.m_237113_("§d+6 炫意值"));
                event.getToolTip().add(Component.m_237113_("§a周围敌人失去索敌 5秒"));
            } else if (stack.m_150930_(TelveNixMod.XUANMAI_TANGYUAN.get())) {
                event.getToolTip().add(Component.m_237113_("§d+6 炫意值"));
            } else if (stack.m_150930_(TelveNixMod.QIU_BO_HELMET.get()) || stack.m_150930_(TelveNixMod.QIU_BO_CHESTPLATE.get())
                    || stack.m_150930_(TelveNixMod.QIU_BO_LEGGINGS.get()) || stack.m_150930_(TelveNixMod.QIU_BO_BOOTS.get())) {
                event.getToolTip().add(Component.m_237113_("§6§l球伯西服"));
                event.getToolTip().add(Component.m_237113_("§7集齐4件（可与球伯西服内衬混搭）触发套装效果"));
                event.getToolTip().add(Component.m_237113_("§b【潜龙在渊】在水中时游泳速度翻倍"));
                event.getToolTip().add(Component.m_237113_("§c【华亚援军】受到攻击时召唤华亚精英打手"));
                event.getToolTip().add(Component.m_237113_("§7可在锻造台与任意护甲锻造，使其获得§6[球伯西服内衬]§7效果"));
            } else if (stack.m_41783_() != null && stack.m_41783_().m_128471_("qiubo_suit_lining")) {
                event.getToolTip().add(Component.m_237113_("§6§l[球伯西服内衬]"));
                event.getToolTip().add(Component.m_237113_("§7集齐4件内衬（可与球伯套装混搭）触发套装效果"));
                event.getToolTip().add(Component.m_237113_("§b【潜龙在渊】在水中时游泳速度翻倍"));
                event.getToolTip().add(Component.m_237113_("§c【华亚援军】受到攻击时召唤华亚精英打手"));
            }
        }
    }
}
