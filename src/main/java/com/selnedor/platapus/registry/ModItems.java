/*
 * Registers an edible snail item, a plain larva item and one spawn egg for each entity type in
 * ModEntityTypes. Each item supplier runs only after register(IEventBus) attaches ITEMS. For that
 * reason the spawn eggs receive the entity RegistryObject handles and not the resolved types.
 */
package com.selnedor.platapus.registry;

import com.selnedor.platapus.PlatapusMod;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, PlatapusMod.MOD_ID);

    /**
     * Built once as a shared constant. The effect supplier has chance 1.0, and the
     * MobEffectInstance it creates lasts 200 ticks at amplifier 0.
     */
    private static final FoodProperties SNAIL_FOOD = new FoodProperties.Builder()
            .m_38760_(2)
            .m_38758_(0.1F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19614_, 200, 0), 1.0F)
            .m_38767_();

    public static final RegistryObject<Item> SNAIL = ITEMS.register("snail",
            () -> new Item(new Item.Properties().m_41487_(64).m_41489_(SNAIL_FOOD)));

    public static final RegistryObject<Item> LARVA = ITEMS.register("larva",
            () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> PLATAPUS_SPAWN_EGG = ITEMS.register("platapus_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.PLATAPUS, 0x3B2415, 0xC89B6A, new Item.Properties()));

    public static final RegistryObject<Item> SNAIL_SPAWN_EGG = ITEMS.register("snail_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.SNAIL, 0x7A4D2A, 0x343434, new Item.Properties()));

    public static final RegistryObject<Item> LARVA_SPAWN_EGG = ITEMS.register("larva_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.LARVA, 0xF2E3BC, 0x7A4D2A, new Item.Properties()));

    private ModItems() {
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
