package com.example.twins.handlers;

import com.example.SiameseMod;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;

/**
 * Mirrors experience and status effects between the twins, using the same changed-side-wins rule
 * as the other sync handlers.
 */
public class TwinXPAndEffectSyncHandler {

    private static int lastInteractXp;
    private static int lastMovementXp;
    private static final Set<class_1291> lastInteractEffects = new HashSet<>();
    private static final Set<class_1291> lastMovementEffects = new HashSet<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!SiameseMod.isConjoinedTwins) return;

            class_3222 interactController = server.method_3760().method_14602(SiameseMod.interactionController);
            class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);

            if (interactController != null && movementController != null) {
                // XP syncing logic
                syncXP(interactController, movementController);

                // Potion effects syncing logic
                syncPotionEffects(interactController, movementController);
            }
        });
    }

    private static void syncXP(class_3222 interactController, class_3222 movementController) {
        int interactXp = interactController.field_7520;
        int movementXp = movementController.field_7520;

        // Sync XP based on changes since the last tick
        if (interactXp != lastInteractXp) {
            // field_7520 is the experience level here, and method_14252 sets the level, so any
            // progress within the level is not copied.
            movementController.method_14252(interactXp);  // Set XP based on interaction controller
        } else if (movementXp != lastMovementXp) {
            interactController.method_14252(movementXp);  // Set XP based on movement controller
        }

        // Update the last known XP values
        lastInteractXp = interactXp;
        lastMovementXp = movementXp;
    }

    private static void syncPotionEffects(class_3222 interactController, class_3222 movementController) {
        Set<class_1291> interactEffects = interactController.method_6026().stream().map(class_1293::method_5579).collect(Collectors.toSet());
        Set<class_1291> movementEffects = movementController.method_6026().stream().map(class_1293::method_5579).collect(Collectors.toSet());

        // Detect changes in potion effects, by type, since a running effect's duration changes every tick
        if (!lastInteractEffects.equals(interactEffects)) {
            syncEffects(interactController, movementController);
        } else if (!lastMovementEffects.equals(movementEffects)) {
            syncEffects(movementController, interactController);
        }

        // Update the last known effects
        lastInteractEffects.clear();
        lastInteractEffects.addAll(interactEffects);
        lastMovementEffects.clear();
        lastMovementEffects.addAll(movementEffects);
    }

    private static void syncEffects(class_3222 source, class_3222 target) {
        // Clear all existing effects on the target, then give back its own class_1294.field_5917 effect
        List<class_1293> kept = target.method_6026().stream().filter(effect -> effect.method_5579() == class_1294.field_5917).toList();
        target.method_6012();
        kept.forEach(target::method_6092);

        // Apply new effects from the source, skipping the class_1294.field_5917 effect
        for (class_1293 effect : source.method_6026()) {
            // The field_5917 effect is never copied. If the target already had it, it was given
            // back above.
            if (effect.method_5579() != class_1294.field_5917) {
                // Each effect is added as a new copy so the twins do not share effect instances.
                target.method_6092(new class_1293(effect));
            }
        }
    }
}
