package com.example.triplets.handlers;

import com.example.SiameseMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2735;
import net.minecraft.class_3222;

/**
 * Mirrors each slot a triplet changes into the other two when syncInventory is on, and forces
 * all three onto the movement controller's hotbar slot.
 */
public class TripletInventorySyncHandlers {

    // Stores the last known state of each player's inventory.
    private static class_1799[] lastInteractInventory;
    private static class_1799[] lastMovementInventory;
    /**
     * Snapshots sized from each inventory on first use, and dropped while syncing is off.
     */
    private static class_1799[] lastAttackInventory;

    // Flag to determine if inventory synchronization should happen.
    public static boolean syncInventory = false;

    // Registers the inventory synchronization logic on server ticks.
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            try {
                // Both flags must be set; while syncing is off the snapshots are dropped, so turning
                // it on again starts from the inventories as they are.
                if (!SiameseMod.isConjoinedTriplets || !syncInventory) {
                    lastInteractInventory = lastMovementInventory = lastAttackInventory = null;
                    return;
                }

                // Retrieve the ServerPlayerEntity instances based on stored UUIDs.
                class_3222 interactController = server.method_3760().method_14602(SiameseMod.interactionController);
                class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);
                class_3222 attackController = server.method_3760().method_14602(SiameseMod.attackController);

                if (interactController != null && movementController != null && attackController != null) {
                    class_1661 interactInventory = interactController.method_31548();
                    class_1661 movementInventory = movementController.method_31548();
                    class_1661 attackInventory = attackController.method_31548();

                    // Ensure the inventories are not null to avoid runtime exceptions.
                    if (interactInventory != null && movementInventory != null && attackInventory != null) {

                        // Initialize the last known inventory arrays if they are null.
                        if (lastInteractInventory == null) {
                            // Stacks are copied so later edits to the live inventory do not alter
                            // the snapshot.
                            lastInteractInventory = new class_1799[interactInventory.method_5439()];
                            for (int i = 0; i < interactInventory.method_5439(); i++) {
                                class_1799 stack = interactInventory.method_5438(i);
                                lastInteractInventory[i] = stack != null ? stack.method_7972() : class_1799.field_8037;
                            }
                        }
                        if (lastMovementInventory == null) {
                            lastMovementInventory = new class_1799[movementInventory.method_5439()];
                            for (int i = 0; i < movementInventory.method_5439(); i++) {
                                class_1799 stack = movementInventory.method_5438(i);
                                lastMovementInventory[i] = stack != null ? stack.method_7972() : class_1799.field_8037;
                            }
                        }
                        if (lastAttackInventory == null) {
                            lastAttackInventory = new class_1799[attackInventory.method_5439()];
                            for (int i = 0; i < attackInventory.method_5439(); i++) {
                                class_1799 stack = attackInventory.method_5438(i);
                                lastAttackInventory[i] = stack != null ? stack.method_7972() : class_1799.field_8037;
                            }
                        }

                        // Detect changes in each player's inventory by comparing current and last known states.
                        boolean interactInventoryChanged = false;
                        boolean[] interactSlotChanged = new boolean[interactInventory.method_5439()];
                        for (int i = 0; i < interactInventory.method_5439(); i++) {
                            class_1799 currentStack = interactInventory.method_5438(i);
                            // A null slot is neither compared nor recorded; only non-null stacks
                            // that differ from the snapshot mark a change.
                            if (currentStack != null && !class_1799.method_7973(currentStack, lastInteractInventory[i])) {
                                interactInventoryChanged = true;
                                interactSlotChanged[i] = true;
                                // The snapshot is updated as soon as a difference is seen, so each
                                // change is detected once.
                                lastInteractInventory[i] = currentStack.method_7972();
                            }
                        }

                        boolean movementInventoryChanged = false;
                        boolean[] movementSlotChanged = new boolean[movementInventory.method_5439()];
                        for (int i = 0; i < movementInventory.method_5439(); i++) {
                            class_1799 currentStack = movementInventory.method_5438(i);
                            if (currentStack != null && !class_1799.method_7973(currentStack, lastMovementInventory[i])) {
                                movementInventoryChanged = true;
                                movementSlotChanged[i] = true;
                                lastMovementInventory[i] = currentStack.method_7972();
                            }
                        }

                        boolean attackInventoryChanged = false;
                        boolean[] attackSlotChanged = new boolean[attackInventory.method_5439()];
                        for (int i = 0; i < attackInventory.method_5439(); i++) {
                            class_1799 currentStack = attackInventory.method_5438(i);
                            if (currentStack != null && !class_1799.method_7973(currentStack, lastAttackInventory[i])) {
                                attackInventoryChanged = true;
                                attackSlotChanged[i] = true;
                                lastAttackInventory[i] = currentStack.method_7972();
                            }
                        }

                        // Propagate each changed slot to the other triplets' inventories. Where two
                        // triplets changed the same slot, the later copy carries the value the earlier
                        // one wrote, so interact wins, then movement.
                        if (interactInventoryChanged) {
                            for (int i = 0; i < interactInventory.method_5439(); i++) {
                                class_1799 currentStack = interactInventory.method_5438(i);
                                if (currentStack != null && interactSlotChanged[i]) {
                                    // Each receiver gets its own copy so the three inventories
                                    // never share a stack instance. The receivers' snapshots are
                                    // not updated here, so next tick they read as changed and copy
                                    // the same contents back, which settles after that.
                                    movementInventory.method_5447(i, currentStack.method_7972());
                                    attackInventory.method_5447(i, currentStack.method_7972());
                                }
                            }
                        }
                        if (movementInventoryChanged) {
                            for (int i = 0; i < movementInventory.method_5439(); i++) {
                                class_1799 currentStack = movementInventory.method_5438(i);
                                if (currentStack != null && movementSlotChanged[i]) {
                                    interactInventory.method_5447(i, currentStack.method_7972());
                                    attackInventory.method_5447(i, currentStack.method_7972());
                                }
                            }
                        }
                        if (attackInventoryChanged) {
                            for (int i = 0; i < attackInventory.method_5439(); i++) {
                                class_1799 currentStack = attackInventory.method_5438(i);
                                if (currentStack != null && attackSlotChanged[i]) {
                                    interactInventory.method_5447(i, currentStack.method_7972());
                                    movementInventory.method_5447(i, currentStack.method_7972());
                                }
                            }
                        }

                        // Synchronizing the selected slot (hotbar) across all triplets.
                        int selectedSlot = movementController.method_31548().field_7545;
                        interactController.method_31548().field_7545 = selectedSlot;
                        attackController.method_31548().field_7545 = selectedSlot;

                        // Send a packet to update the selected hotbar slot for the interact and attack controllers.
                        interactController.field_13987.method_14364(new class_2735(selectedSlot));
                        attackController.field_13987.method_14364(new class_2735(selectedSlot));
                    } else {
                        // Error handling for potential null inventory.
                        System.err.println("Error: One of the inventories is null.");
                    }
                }
            } catch (Exception e) {
                // Catches and logs any unexpected exceptions during synchronization.
                System.err.println("Error during inventory synchronization: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }
}
