/*
 * Keeps experience level and the set of active status-effect types equal across the three triplet
 * controllers, at the end of every server tick. Each sync compares the current values with those
 * saved on the previous tick in static fields. The first controller found to have changed becomes
 * the source, and its values are copied to the other two. The saved values are overwritten after
 * every check, so a change is only seen on the tick it appears.
 */
package com.example.triplets.handlers;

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

public class TripletXPAndEffectSyncHandler {
    /**
     * These hold the levels from the previous tick. They start at 0, so on the first tick any
     * controller with a non-zero level counts as changed.
     */
    private static int lastInteractXp;
    private static int lastMovementXp;
    private static int lastAttackXp;

    /**
     * Previous-tick effect types, refreshed in place with clear then addAll because the fields are
     * final.
     */
    private static final Set<class_1291> lastInteractEffects = new HashSet<>();
    private static final Set<class_1291> lastMovementEffects = new HashSet<>();
    private static final Set<class_1291> lastAttackEffects = new HashSet<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // XP and effect sync
            if (SiameseMod.isConjoinedTriplets) {
                class_3222 interactController = server.method_3760().method_14602(SiameseMod.interactionController);
                class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);
                class_3222 attackController = server.method_3760().method_14602(SiameseMod.attackController);
                if (interactController != null && movementController != null && attackController != null) {
                    syncXP(interactController, movementController, attackController);
                    syncPotionEffects(interactController, movementController, attackController);
                }
            }
        });
    }

    private static void syncXP(class_3222 interactController, class_3222 movementController, class_3222 attackController) {
        int interactXp = interactController.field_7520;
        int movementXp = movementController.field_7520;
        int attackXp = attackController.field_7520;

        // The else-if chain gives priority to interaction, then movement, then attack. Suppose
        // interaction goes 5→6 and attack 5→7 on one tick: both others are set to 6 and attack's 7
        // is lost. Next tick, movement reads as changed (saved 5, now 6), which copies the same 6
        // again.
        if (interactXp != lastInteractXp) {
            movementController.method_14252(interactXp);
            attackController.method_14252(interactXp);
        } else if (movementXp != lastMovementXp) {
            interactController.method_14252(movementXp);
            attackController.method_14252(movementXp);
        } else if (attackXp != lastAttackXp) {
            interactController.method_14252(attackXp);
            movementController.method_14252(attackXp);
        }

        lastInteractXp = interactXp;
        lastMovementXp = movementXp;
        lastAttackXp = attackXp;
    }

    private static void syncPotionEffects(class_3222 interactController, class_3222 movementController, class_3222 attackController) {

        // Only effect types go into the sets, so a change in amplifier or duration alone never
        // triggers a sync.
        Set<class_1291> interactEffects = interactController.method_6026().stream().map(class_1293::method_5579).collect(Collectors.toSet());
        Set<class_1291> movementEffects = movementController.method_6026().stream().map(class_1293::method_5579).collect(Collectors.toSet());
        Set<class_1291> attackEffects = attackController.method_6026().stream().map(class_1293::method_5579).collect(Collectors.toSet());

        // Check for changes in each controller's effects, by type, since a running effect's
        // duration changes every tick
        if (!lastInteractEffects.equals(interactEffects)) {
            // Same priority as the XP sync: the first controller whose type set differs from last
            // tick becomes the source.
            syncEffects(interactController, movementController, attackController);
        } else if (!lastMovementEffects.equals(movementEffects)) {
            syncEffects(movementController, interactController, attackController);
        } else if (!lastAttackEffects.equals(attackEffects)) {
            syncEffects(attackController, interactController, movementController);
        }

        // Update last known states
        lastInteractEffects.clear();
        lastInteractEffects.addAll(interactEffects);
        lastMovementEffects.clear();
        lastMovementEffects.addAll(movementEffects);
        lastAttackEffects.clear();
        lastAttackEffects.addAll(attackEffects);
    }

    private static void syncEffects(class_3222 source, class_3222 target1, class_3222 target2) {
        // Clear existing effects on targets, then give back each one's own excluded effect
        List<class_1293> kept1 = target1.method_6026().stream().filter(effect -> effect.method_5579() == class_1294.field_5917).toList();
        List<class_1293> kept2 = target2.method_6026().stream().filter(effect -> effect.method_5579() == class_1294.field_5917).toList();
        target1.method_6012();
        target2.method_6012();
        kept1.forEach(target1::method_6092);
        kept2.forEach(target2::method_6092);

        // Copy effects from source to targets
        for (class_1293 effect : source.method_6026()) {
            if (effect.method_5579() != class_1294.field_5917) {  // this effect is not copied
                // Each target receives its own new instance built from the source effect, not the
                // source's object.
                target1.method_6092(new class_1293(effect));
                target2.method_6092(new class_1293(effect));
            }
        }
    }
}
