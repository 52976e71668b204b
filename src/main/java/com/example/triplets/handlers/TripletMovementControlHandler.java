package com.example.triplets.handlers;

import com.example.SiameseMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

/**
 * Keeps the interaction and attack controllers at the movement controller's position every tick.
 */
public class TripletMovementControlHandler {

    public static void register() {
        // Register an end server tick event to follow the movement controller's position.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Only execute if the triplets are conjoined.
            if (SiameseMod.isConjoinedTriplets) {
                // Retrieve the movement controller player using their UUID.
                class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);
                // Retrieve the interaction controller player using their UUID.
                class_3222 interactController = server.method_3760().method_14602(SiameseMod.interactionController);
                // Retrieve the attack controller player using their UUID.
                class_3222 attackController = server.method_3760().method_14602(SiameseMod.attackController);

                // Check if all controllers are not null to avoid errors.
                if (movementController != null && interactController != null && attackController != null) {
                    // Update the position of the interaction and attack controllers to match the movement controller.
                    interactController.method_5859(movementController.method_23317(), movementController.method_23318(), movementController.method_23321());
                    attackController.method_5859(movementController.method_23317(), movementController.method_23318(), movementController.method_23321());
                }
            }
        });
    }
}
