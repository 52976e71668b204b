package com.example.triplets.handlers;

import com.example.SiameseMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

/**
 * Each server tick, copies health, food level and saturation from one conjoined triplet to the
 * other two so all three share one pool. State is static, so it covers one set of triplets at a
 * time.
 */
public class TripletHealthAndHungerSyncHandlers {

    // Variables to store the last known health values for each player.
    private static float lastInteractHealth;
    /**
     * Floats start at 0, so on the first tick any living player differs from these and counts as
     * changed.
     */
    private static float lastMovementHealth;
    private static float lastAttackHealth;

    // Variables to store the last known food levels for each player.
    private static int lastInteractFoodLevel;
    private static int lastMovementFoodLevel;
    private static int lastAttackFoodLevel;

    // Variables to store the last known saturation levels for each player.
    private static float lastInteractSaturationLevel;
    private static float lastMovementSaturationLevel;
    private static float lastAttackSaturationLevel;

    // Method to register the event handler for server ticks.
    public static void register() {
        // Only one source wins per tick, checked in the order interact, movement, attack; changes
        // on the other two that tick are overwritten.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Only execute if the triplets are conjoined.
            if (SiameseMod.isConjoinedTriplets) {
                // Retrieve the player objects for each triplet.
                class_3222 interactController = server.method_3760().method_14602(SiameseMod.interactionController);
                class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);
                class_3222 attackController = server.method_3760().method_14602(SiameseMod.attackController);

                // Ensure all players are present.
                if (interactController != null && movementController != null && attackController != null) {
                    // Retrieve current health, food level, and saturation for each player.
                    float interactHealth = interactController.method_6032();
                    float movementHealth = movementController.method_6032();
                    float attackHealth = attackController.method_6032();

                    int interactFoodLevel = interactController.method_7344().method_7586();
                    int movementFoodLevel = movementController.method_7344().method_7586();
                    int attackFoodLevel = attackController.method_7344().method_7586();

                    float interactSaturationLevel = interactController.method_7344().method_7589();
                    float movementSaturationLevel = movementController.method_7344().method_7589();
                    float attackSaturationLevel = attackController.method_7344().method_7589();

                    // Check if there have been any changes to the health, food level, or saturation.
                    boolean interactHealthChanged = interactHealth != lastInteractHealth;
                    boolean movementHealthChanged = movementHealth != lastMovementHealth;
                    boolean attackHealthChanged = attackHealth != lastAttackHealth;

                    boolean interactFoodChanged = interactFoodLevel != lastInteractFoodLevel;
                    boolean movementFoodChanged = movementFoodLevel != lastMovementFoodLevel;
                    boolean attackFoodChanged = attackFoodLevel != lastAttackFoodLevel;

                    boolean interactSaturationChanged = interactSaturationLevel != lastInteractSaturationLevel;
                    boolean movementSaturationChanged = movementSaturationLevel != lastMovementSaturationLevel;
                    boolean attackSaturationChanged = attackSaturationLevel != lastAttackSaturationLevel;

                    // Synchronize health from the first player (interact, movement, attack) whose health changed.
                    if (interactHealthChanged) {
                        // Writing here changes movement and attack, but the stored values below
                        // are refreshed from the pre-copy reads, so next tick those two read as
                        // changed and copy back the same value, which settles after one more tick.
                        movementController.method_6033(interactHealth);
                        attackController.method_6033(interactHealth);
                    } else if (movementHealthChanged) {
                        interactController.method_6033(movementHealth);
                        attackController.method_6033(movementHealth);
                    } else if (attackHealthChanged) {
                        interactController.method_6033(attackHealth);
                        movementController.method_6033(attackHealth);
                    }

                    // Synchronize hunger (food level and saturation) from the first player whose hunger changed.
                    if (interactFoodChanged || interactSaturationChanged) {
                        // Food and saturation are copied together even when only one of them
                        // changed, so both stay identical across all three.
                        movementController.method_7344().method_7580(interactFoodLevel);
                        movementController.method_7344().method_7581(interactSaturationLevel);
                        attackController.method_7344().method_7580(interactFoodLevel);
                        attackController.method_7344().method_7581(interactSaturationLevel);
                    } else if (movementFoodChanged || movementSaturationChanged) {
                        interactController.method_7344().method_7580(movementFoodLevel);
                        interactController.method_7344().method_7581(movementSaturationLevel);
                        attackController.method_7344().method_7580(movementFoodLevel);
                        attackController.method_7344().method_7581(movementSaturationLevel);
                    } else if (attackFoodChanged || attackSaturationChanged) {
                        interactController.method_7344().method_7580(attackFoodLevel);
                        interactController.method_7344().method_7581(attackSaturationLevel);
                        movementController.method_7344().method_7580(attackFoodLevel);
                        movementController.method_7344().method_7581(attackSaturationLevel);
                    }

                    // Store the current health, food level, and saturation for each player.
                    lastInteractHealth = interactHealth;
                    lastMovementHealth = movementHealth;
                    lastAttackHealth = attackHealth;

                    lastInteractFoodLevel = interactFoodLevel;
                    lastMovementFoodLevel = movementFoodLevel;
                    lastAttackFoodLevel = attackFoodLevel;

                    lastInteractSaturationLevel = interactSaturationLevel;
                    lastMovementSaturationLevel = movementSaturationLevel;
                    lastAttackSaturationLevel = attackSaturationLevel;
                }
            }
        });
    }
}
