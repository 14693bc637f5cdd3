// Stand-in for Minecraft's SoundEvents (the game can't be had here): the vanilla sounds the mod plays, registered under minecraft:<id>.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The sounds are registered only when this class is first loaded, so ForgeRegistries.SOUND_EVENTS
 * lacks them until some field here is touched, unlike Minecraft, which registers sounds at
 * bootstrap.
 */
public final class SoundEvents {
    public static final SoundEvent f_11669_ = register("block.anvil.place");
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    public static final SoundEvent f_11679_ = register("item.armor.equip_netherite");
    public static final SoundEvent f_11843_ = register("item.crossbow.loading_start");
    public static final SoundEvent f_11847_ = register("item.crossbow.shoot");
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent f_11862_ = register("entity.evoker.cast_spell");
    public static final SoundEvent f_11869_ = register("entity.evoker.prepare_summon");
    public static final SoundEvent f_11893_ = register("entity.ender_dragon.flap");
    public static final SoundEvent f_11894_ = register("entity.ender_dragon.growl");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_12008_ = register("entity.iron_golem.attack");
    public static final SoundEvent f_12057_ = register("entity.ravager.roar");
    public static final Holder.Reference<SoundEvent> f_12211_ = registerHolder("block.note_block.chime");
    public static final Holder.Reference<SoundEvent> f_12216_ = registerHolder("block.note_block.pling");
    public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
    public static final SoundEvent f_12316_ = register("entity.player.attack.strong");
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    public static final SoundEvent f_12320_ = register("entity.player.breath");
    public static final SoundEvent f_12322_ = register("entity.player.death");
    public static final SoundEvent f_12346_ = register("item.shield.block");
    public static final SoundEvent f_12442_ = register("block.stone.break");
    public static final SoundEvent f_12513_ = register("entity.vex.charge");
    public static final SoundEvent f_12556_ = register("entity.wither.ambient");
    public static final SoundEvent f_12558_ = register("entity.wither.death");
    public static final SoundEvent f_12563_ = register("entity.wither_skeleton.hurt");
    public static final SoundEvent f_276532_ = register("block.decorated_pot.shatter");

    private SoundEvents() {
    }

    private static SoundEvent register(String id) {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation(id));
        ForgeRegistries.SOUND_EVENTS.register(sound.m_11660_(), sound);
        return sound;
    }

    private static Holder.Reference<SoundEvent> registerHolder(String id) {
        SoundEvent sound = register(id);
        return new Holder.Reference<>(ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("sound_event")), sound.m_11660_()), sound);
    }
}
