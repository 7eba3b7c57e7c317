package net.lorvetix.util;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

/**
 * Supprime tout mob banni dès qu'il est chargé dans un monde serveur.
 */
public class MobEntitySpawnHandler {

    public static void register() {
        // On intercepte l'ajout d'entités au monde via l'événement de chargement
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (!(entity instanceof class_1308 mob)) return;
            if (!(world instanceof class_3218)) return;

            BanManager bm = BanManager.getInstance();
            // Entities can load before init has run, in which case nothing is removed.
            if (bm == null) return;

            String mobId = class_7923.field_41177.method_10221(entity.method_5864()).toString();
            if (bm.isBanned(mobId)) {
                entity.method_31472(); // supprime l'entité
            }
        });
    }
}
