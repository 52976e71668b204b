/*
 * Keeps the values the code names health, food level and saturation equal between the two twins at
 * the end of every server tick while SiameseMod.isConjoinedTwins is set. Both players are looked
 * up by the UUIDs held in SiameseMod. Each reading is compared with the one remembered from the
 * previous tick to find which side changed, and that side's value is written to the other. The
 * remembered values are static fields, so one pair of twins is tracked at a time.
 */
package com.example.twins.handlers;

import com.example.SiameseMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public class TwinHealthAndHungerSyncHandlers {

    /**
     * These hold the readings from the previous tick and start at zero. On the first tick with
     * both players online, any non-zero interact value therefore counts as changed and overwrites
     * the movement player's value.
     */
    private static float lastInteractHealth;
    private static float lastMovementHealth;
    private static int lastInteractFoodLevel;
    private static int lastMovementFoodLevel;
    private static float lastInteractSaturationLevel;
    private static float lastMovementSaturationLevel;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!SiameseMod.isConjoinedTwins) return;

            class_3222 interactController = server.method_3760().method_14602(SiameseMod.interactionController);
            class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);

            // If either player is offline nothing is updated, not even the remembered values, so a
            // returning player is compared against readings from before the absence.
            if (interactController != null && movementController != null) {
                // Get current health, food, and saturation levels
                float interactHealth = interactController.method_6032();
                float movementHealth = movementController.method_6032();
                int interactFoodLevel = interactController.method_7344().method_7586();
                int movementFoodLevel = movementController.method_7344().method_7586();
                float interactSaturationLevel = interactController.method_7344().method_7589();
                float movementSaturationLevel = movementController.method_7344().method_7589();

                // Check for changes since the last tick
                boolean interactHealthChanged = interactHealth != lastInteractHealth;
                boolean movementHealthChanged = movementHealth != lastMovementHealth;
                boolean interactFoodChanged = interactFoodLevel != lastInteractFoodLevel;
                boolean movementFoodChanged = movementFoodLevel != lastMovementFoodLevel;
                boolean interactSaturationChanged = interactSaturationLevel != lastInteractSaturationLevel;
                boolean movementSaturationChanged = movementSaturationLevel != lastMovementSaturationLevel;

                // Sync health from interact to movement or vice versa
                if (interactHealthChanged) {
                    // When both sides change in the same tick, the interact side wins and the
                    // movement side's change is discarded. Example: interact goes 20 to 14 and
                    // movement goes 20 to 18 in one tick, and both end at 14.
                    movementController.method_6033(interactHealth);
                } else if (movementHealthChanged) {
                    interactController.method_6033(movementHealth);
                }

                // Sync food level and saturation
                if (interactFoodChanged || interactSaturationChanged) {
                    // Food and saturation are copied together: a change in either one copies both,
                    // so the two values always come from the same player.
                    movementController.method_7344().method_7580(interactFoodLevel);
                    movementController.method_7344().method_7581(interactSaturationLevel);
                } else if (movementFoodChanged || movementSaturationChanged) {
                    interactController.method_7344().method_7580(movementFoodLevel);
                    interactController.method_7344().method_7581(movementSaturationLevel);
                }

                // Update last known values for the next tick
                lastInteractHealth = interactHealth;
                lastMovementHealth = movementHealth;
                lastInteractFoodLevel = interactFoodLevel;
                lastMovementFoodLevel = movementFoodLevel;
                lastInteractSaturationLevel = interactSaturationLevel;
                lastMovementSaturationLevel = movementSaturationLevel;
            }
        });
    }
}
