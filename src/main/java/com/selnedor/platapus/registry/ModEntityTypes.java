/*
 * Registers three CREATURE entity types under the mod id through a DeferredRegister. Each type is
 * built lazily by its supplier with the same builder steps but its own size and numeric settings.
 * The RegistryObject fields are handles that only resolve after register(IEventBus) attaches the
 * register. ModItems passes PLATAPUS, SNAIL and LARVA to its spawn eggs.
 */
package com.selnedor.platapus.registry;

import com.selnedor.platapus.PlatapusMod;
import com.selnedor.platapus.entity.LarvaEntity;
import com.selnedor.platapus.entity.PlatapusEntity;
import com.selnedor.platapus.entity.SnailEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntityTypes {
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, PlatapusMod.MOD_ID);

    /**
     * Each registry name is also the string passed to m_20712_; keep the two in step when
     * renaming.
     */
    public static final RegistryObject<EntityType<PlatapusEntity>> PLATAPUS = ENTITY_TYPES.register("platapus",
            () -> EntityType.Builder.m_20704_(PlatapusEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.65F, 0.45F)
                    .m_20702_(10)
                    .m_20717_(3)
                    .m_20712_("platapus"));

    public static final RegistryObject<EntityType<SnailEntity>> SNAIL = ENTITY_TYPES.register("snail",
            () -> EntityType.Builder.m_20704_(SnailEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.35F, 0.25F)
                    .m_20702_(8)
                    .m_20717_(3)
                    .m_20712_("snail"));

    public static final RegistryObject<EntityType<LarvaEntity>> LARVA = ENTITY_TYPES.register("larva",
            () -> EntityType.Builder.m_20704_(LarvaEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.25F, 0.15F)
                    .m_20702_(8)
                    .m_20717_(3)
                    .m_20712_("larva"));

    private ModEntityTypes() {
    }

    /**
     * Attaches the deferred entries to eventBus; before this call none of the three types is
     * created.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
