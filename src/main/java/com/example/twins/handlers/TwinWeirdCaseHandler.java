/*
 * Handles edge cases of the twins setup through three server callbacks that share the
 * trackedEnderpearls map. On entity load it resets field_6213 for server players and records ender
 * pearls whose owner is the interaction player. Each tick it moves the interaction player into the
 * movement player's world when the two differ, and clears the interaction player's inventory while
 * either twin's method_6032 value is at or below zero. The same tick moves the movement player to
 * each tracked pearl once it lands or is removed. A respawn that follows the death of either twin
 * runs TwinSplitCommand.executeSplit.
 */
package com.example.twins.handlers;

import com.example.SiameseMod;
import com.example.twins.commands.TwinSplitCommand;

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

public class TwinWeirdCaseHandler {
    /**
     * Keyed by the pearl's own UUID. Entries leave the map only when the tick sweep below sees the
     * pearl landed or removed.
     */
    private static final Map<UUID, class_1684> trackedEnderpearls = new HashMap<>();

    public static void register() {
        // Entity loaded event
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_1657 player) {
                handleEntityLoad(player);
            }
            if (entity instanceof class_1684 enderPearl) {
                if(enderPearl.method_24921() == null) return;
                // Pearls with no owner are skipped just above. A null interactionController makes
                // this equals false, so no pearls are tracked.
                if(enderPearl.method_24921().method_5667().equals(SiameseMod.interactionController)) {
                    trackedEnderpearls.put(enderPearl.method_5667(), enderPearl);
                }
            }
        });

        // Handle player respawn event, check if this is really a player death
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // alive is false when the respawn follows a death, so respawns in which the player
            // stays alive do not split the twins.
            if (!alive) {
                handlePlayerDeath(oldPlayer);
            }
        });

        // Server tick event to keep both controllers in the same world, and check health
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (SiameseMod.isConjoinedTwins) {
                class_3222 interactController = server.method_3760().method_14602(SiameseMod.interactionController);
                class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);

                if (interactController != null && movementController != null) {
                    // Worlds are compared by reference, so only a change of world triggers the
                    // move, not distance.
                    if (interactController.method_37908() != movementController.method_37908()) {
                        // Interaction controller is in a different dimension, teleport it to movement controller's position and world
                        class_3218 destinationWorld = movementController.method_51469();
                        // The int casts truncate toward zero, so x = -3.7 becomes -3 and 10.9
                        // becomes 10. The interaction player lands on these whole-number
                        // coordinates with the movement player's method_36454 and method_36455
                        // values.
                        class_2338 destinationPos = new class_2338((int) movementController.method_23317(), (int) movementController.method_23318(), (int) movementController.method_23321());

                        interactController.method_14251(destinationWorld, destinationPos.method_10263(), destinationPos.method_10264(), destinationPos.method_10260(), movementController.method_36454(), movementController.method_36455());
                    }

                    // Handle combined health
                    if (interactController.method_6032() <= 0 || movementController.method_6032() <= 0) {
                        handlePlayerPreDeath(interactController);
                    }
                }
            }

            // Teleport the movement controller to the ender pearl's position if it has landed
            trackedEnderpearls.entrySet().removeIf(entry -> {
                class_1684 enderPearl = entry.getValue();
                if (enderPearl.method_24828() || enderPearl.method_31481()) {
                    // Ender pearl has landed or been removed; teleport the movement controller
                    class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);
                    if (movementController != null) {
                        // The position is read on the tick the pearl is first seen landed or
                        // removed.
                        class_243 landingPos = enderPearl.method_19538();
                        teleportMovementController(movementController, landingPos); // Teleport moveController to the landing point
                    }
                    return true; // Remove the ender pearl from the map
                }
                return false; // Keep tracking the ender pearl
            });
        });
    }

    private static void teleportMovementController(class_3222 movementController, class_243 landingPos) {
        movementController.method_20620(landingPos.field_1352, landingPos.field_1351, landingPos.field_1350);
    }

    private static void handleEntityLoad(class_1657 player) {
        if (player instanceof class_3222) {
            // This applies to every server player that loads, whether or not it is a twin and
            // whether or not twins mode is on.
            player.field_6213 = 0;
        }
    }

    private static void handlePlayerPreDeath(class_1657 player) {
        if(SiameseMod.isConjoinedTwins && (player.method_5667().equals(SiameseMod.interactionController) || player.method_5667().equals(SiameseMod.movementController))) {
            class_3222 interactController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.interactionController);
            if (interactController != null) {
                // Only the interaction player's inventory is cleared, whichever twin triggered the
                // call.
                interactController.method_31548().method_5448();
            }
        }
    }

    private static void handlePlayerDeath(class_1657 player) {
        if(SiameseMod.isConjoinedTwins && (player.method_5667().equals(SiameseMod.interactionController) || player.method_5667().equals(SiameseMod.movementController))) {
            // The dead player's server is passed on; with twins mode off or any other player,
            // nothing happens.
            TwinSplitCommand.executeSplit(player.method_5682());
        }
    }
}
