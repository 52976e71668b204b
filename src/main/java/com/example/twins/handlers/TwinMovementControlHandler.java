/*
 * At the end of each server tick, while SiameseMod.isConjoinedTwins is set and both players are
 * online, places the interaction player at the movement player's x, y and z using method_5859.
 */
package com.example.twins.handlers;

import com.example.SiameseMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public class TwinMovementControlHandler {
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if(SiameseMod.isConjoinedTwins) {
                class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);
                class_3222 interactionController = server.method_3760().method_14602(SiameseMod.interactionController);

                if(movementController != null && interactionController != null) {
                    // Only the three coordinates are passed; rotation is not copied here.
                    interactionController.method_5859(movementController.method_23317(), movementController.method_23318(), movementController.method_23321());
                }
            }
        });
    }
}
