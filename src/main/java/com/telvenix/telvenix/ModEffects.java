/*
 * Registers five mob effects in the telvenix namespace. Other code reaches them through the
 * RegistryObject fields, which resolve only after EFFECTS has performed registration.
 */
package com.telvenix.telvenix;

import com.telvenix.telvenix.effect.BulaiEffect;
import com.telvenix.telvenix.effect.FanShouWeiYunEffect;
import com.telvenix.telvenix.effect.FuShouWeiYuEffect;
import com.telvenix.telvenix.effect.StoodOnHeadEffect;
import com.telvenix.telvenix.effect.XuanBuEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Mob effect registrations with ids such as telvenix:xuan_bu. The constructor references act
 * as suppliers, so each effect is built once during registration, and get() before then throws.
 */
public class ModEffects {
    /**
     * Each register call below only adds to this one register, so none of the effects exists
     * unless EFFECTS itself is hooked up for registration.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "telvenix");

    /**
     * The string argument, not the field name, sets the id telvenix:xuan_bu. The same holds for
     * the four effects that follow.
     */
    public static final RegistryObject<MobEffect> XUAN_BU =
            EFFECTS.register("xuan_bu", XuanBuEffect::new);

    public static final RegistryObject<MobEffect> STOOD_ON_HEAD =
            EFFECTS.register("stood_on_head", StoodOnHeadEffect::new);

    public static final RegistryObject<MobEffect> BULAI =
            EFFECTS.register("bulai", BulaiEffect::new);

    public static final RegistryObject<MobEffect> FAN_SHOU_WEI_YUN =
            EFFECTS.register("fan_shou_wei_yun", FanShouWeiYunEffect::new);

    public static final RegistryObject<MobEffect> FU_SHOU_WEI_YU =
            EFFECTS.register("fu_shou_wei_yu", FuShouWeiYuEffect::new);
}
