/*
 * Registers sound events for the platapus, snail and larva under the mod id through one
 * DeferredRegister. Each public field calls the private register(String) helper. That helper uses
 * the name both as the registry key and as the path of the ResourceLocation passed to
 * SoundEvent.m_262824_. Nothing is created until register(IEventBus) attaches the register to the
 * bus.
 */
package com.selnedor.platapus.registry;

import com.selnedor.platapus.PlatapusMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    private static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, PlatapusMod.MOD_ID);

    /**
     * Static fields initialise in declaration order. SOUND_EVENTS is declared above them, so it is
     * already set when these calls reach the helper.
     */
    public static final RegistryObject<SoundEvent> PLATAPUS_AMBIENT = register("entity.platapus.ambient");
    public static final RegistryObject<SoundEvent> PLATAPUS_HURT = register("entity.platapus.hurt");
    public static final RegistryObject<SoundEvent> PLATAPUS_DEATH = register("entity.platapus.death");
    public static final RegistryObject<SoundEvent> PLATAPUS_STEP = register("entity.platapus.step");
    public static final RegistryObject<SoundEvent> PLATAPUS_SWIM = register("entity.platapus.swim");
    public static final RegistryObject<SoundEvent> PLATAPUS_IDLE = register("entity.platapus.idle");

    public static final RegistryObject<SoundEvent> SNAIL_HURT = register("entity.snail.hurt");
    public static final RegistryObject<SoundEvent> SNAIL_DEATH = register("entity.snail.death");

    public static final RegistryObject<SoundEvent> LARVA_HURT = register("entity.larva.hurt");
    public static final RegistryObject<SoundEvent> LARVA_DEATH = register("entity.larva.death");

    private ModSounds() {
    }

    /**
     * This overload takes the bus; the private one below takes a sound name.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }

    /**
     * The dotted name goes unchanged into the path: entity.platapus.ambient becomes that path in
     * the mod id namespace.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation(PlatapusMod.MOD_ID, name)));
    }
}
