/*
 * Ties the three triplet controllers together through server events. When an entity loads, a
 * server player's field_6213 is set to zero, and any ender pearl owned by the interaction
 * controller is recorded in a static map. After a respawn that followed a death, the triplet split
 * runs. At the end of each server tick, the hook looks all three controllers up by UUID from
 * SiameseMod and acts only when all are online: it pulls the other two into the movement
 * controller's world and clears inventory when anyone's health is gone. It then drains the pearl
 * map, moving the movement controller to each landed pearl.
 */
package com.example.triplets.handlers;

import com.example.SiameseMod;
import com.example.triplets.commands.TripletSplitCommand;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1684;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class TripletWeirdCaseHandler {

    // Map to track EnderPearls thrown by the InteractionController
    private static final Map<UUID, class_1684> trackedEnderpearls = new HashMap<>();

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_1657 player) {
                handleEntityLoad(player);
            }

            if (entity instanceof class_1684 enderPearl) {
                // The owner null check must come first because a pearl can load without an owner.
                // The map is keyed by the pearl's own UUID, so a pearl that loads again replaces
                // its entry instead of adding a second one.
                if (enderPearl.method_24921() != null && enderPearl.method_24921().method_5667().equals(SiameseMod.interactionController)) {
                    // Track EnderPearl thrown by the InteractionController
                    trackedEnderpearls.put(enderPearl.method_5667(), enderPearl);
                }
            }
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (!alive) {
                // Only respawns where alive is false trigger the split; the hook fires for every
                // player, so handlePlayerDeath filters again by controller UUID.
                handlePlayerDeath(oldPlayer);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Keep all controllers in the movement controller's world
            if (SiameseMod.isConjoinedTriplets) {
                class_3222 interactController = server.method_3760().method_14602(SiameseMod.interactionController);
                class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);
                class_3222 attackController = server.method_3760().method_14602(SiameseMod.attackController);
                if (interactController != null && movementController != null && attackController != null) {
                    // Worlds are compared by reference. If either other controller is elsewhere,
                    // both are teleported, even one already in the right world.
                    if (interactController.method_37908() != movementController.method_37908() || attackController.method_37908() != movementController.method_37908()) {
                        class_3218 destinationWorld = movementController.method_51469();
                        // The int casts truncate toward zero. A movement controller at x = -3.7
                        // sends the others to x = -3, not -4, so they arrive at whole-number
                        // coordinates.
                        class_2338 destinationPos = new class_2338((int) movementController.method_23317(), (int) movementController.method_23318(), (int) movementController.method_23321());
                        interactController.method_14251(destinationWorld, destinationPos.method_10263(), destinationPos.method_10264(), destinationPos.method_10260(), movementController.method_36454(), movementController.method_36455());
                        attackController.method_14251(destinationWorld, destinationPos.method_10263(), destinationPos.method_10264(), destinationPos.method_10260(), movementController.method_36454(), movementController.method_36455());
                    }

                    // Check for player death pre-respawn screen
                    if ((interactController.method_6032() <= 0.0F || movementController.method_6032() <= 0.0F || attackController.method_6032() <= 0.0F) ) {
                        // This runs on every tick in which any controller's health is at or below
                        // zero, so the clear can repeat until respawn. The interaction controller
                        // is passed only as the player whose UUID and server are used.
                        handlePlayerPreDeath(interactController);
                    }
                }
            }

            // Iterate and handle tracked EnderPearls
            trackedEnderpearls.entrySet().removeIf(entry -> {
                class_1684 enderPearl = entry.getValue();
                // A pearl counts as landed once it is on the ground or removed from the world, and
                // its last position is taken as the landing point.
                if (enderPearl.method_24828() || enderPearl.method_31481()) {
                    // EnderPearl has landed, find the landing position and teleport MovementController
                    class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);
                    if (movementController != null) {
                        class_243 landingPos = enderPearl.method_19538();
                        // If the movement controller is offline, the entry is still dropped below,
                        // so that landing is not applied later.
                        teleportMovementController(movementController, landingPos);
                    }
                    return true; // Remove from tracked list
                }
                return false;
            });
        });
    }

    private static void teleportMovementController(class_3222 movementController, class_243 landingPos) {
        // Uses the pearl's exact double coordinates, unlike the world-sync step, which truncates
        // to whole numbers.
        movementController.method_20620(landingPos.field_1352, landingPos.field_1351, landingPos.field_1350);
    }

    private static void handleEntityLoad(class_1657 player) {
        if (player instanceof class_3222) {
            // Only server-side player instances have the field reset; other player objects are
            // left alone.
            player.field_6213 = 0;
        }
    }

    // Special handling for when a player's health drops to 0 before the respawn screen
    private static void handlePlayerPreDeath(class_1657 player) {
        // Any of the three controllers passes the check, but the inventory cleared is always the
        // interaction controller's. requireNonNull throws if the player has no server reference.
        if (SiameseMod.isConjoinedTriplets && (player.method_5667().equals(SiameseMod.interactionController) || player.method_5667().equals(SiameseMod.movementController) || player.method_5667().equals(SiameseMod.attackController))) {
            class_3222 interactController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.interactionController);
            if (interactController != null) {
                interactController.method_31548().method_5448();   // clear inventory
            }
        }
    }

    // Special handling for when a player dies and then respawns (and the conjoined condition is met)
    private static void handlePlayerDeath(class_1657 player) {
        if (SiameseMod.isConjoinedTriplets && (player.method_5667().equals(SiameseMod.interactionController) || player.method_5667().equals(SiameseMod.movementController) || player.method_5667().equals(SiameseMod.attackController))) {
            // The split is handed to TripletSplitCommand with the dead player's server, so
            // everything that undoes the triplet state lives there.
            TripletSplitCommand.executeSplit(player.method_5682());
        }
    }
}
