/*
 * Each server tick, while twins mode and syncInventory are both on, compares every slot of the two
 * players' inventories with copied snapshots taken on earlier ticks. Slots that differ from their
 * snapshot are written to the same index in the other player's inventory. Snapshots are built on
 * the first tick after syncing starts and refreshed only for slots seen changing. After the slot
 * pass, the movement player's selected hotbar index is copied to the interact player on every
 * tick.
 */
package com.example.twins.handlers;

import com.example.SiameseMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2735;
import net.minecraft.class_3222;

/**
 * Mirrors each changed inventory slot between the twins while syncInventory is set, with the
 * interact side taking precedence on a slot both change.
 */
public class TwinInventorySyncHandlers {

    /**
     * Snapshots of each inventory as copied stacks, indexed by slot. They are sized from the
     * inventory on first use, and dropped while syncing is off.
     */
    private static class_1799[] lastInteractInventory;
    private static class_1799[] lastMovementInventory;

    /**
     * A public toggle that is read each tick. Turning it off clears both snapshots, so turning it
     * back on starts a fresh baseline.
     */
    public static boolean syncInventory = false;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            try {
                if (!SiameseMod.isConjoinedTwins || !syncInventory) {
                    // Because the snapshots are cleared here, stale snapshots from before a pause
                    // are never compared. Differences that already exist when syncing resumes
                    // become part of the new baseline and are not copied.
                    lastInteractInventory = lastMovementInventory = null;
                    return;
                }
                class_3222 interactController = server.method_3760().method_14602(SiameseMod.interactionController);
                class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);

                if (interactController == null || movementController == null) return;

                class_1661 interactInventory = interactController.method_31548();
                class_1661 movementInventory = movementController.method_31548();

                if (interactInventory == null || movementInventory == null) {
                    System.err.println("Error: One of the inventories is null.");
                    return;
                }

                // Initialize the last known inventory states for change detection
                if (lastInteractInventory == null) {
                    // The snapshot is built from the current contents, so this first tick finds no
                    // changed slots and the inventories only converge on slots changed after this
                    // point. A null stack is recorded as class_1799.field_8037.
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

                // Detect changes in interactInventory
                boolean interactInventoryChanged = false;
                // The per-slot flags are kept apart from the snapshot so that the copy loops below
                // act on exactly the slots found changed here.
                boolean[] interactSlotChanged = new boolean[interactInventory.method_5439()];
                for (int i = 0; i < interactInventory.method_5439(); i++) {
                    class_1799 currentStack = interactInventory.method_5438(i);
                    // A null current stack never counts as a change.
                    if (currentStack != null && !class_1799.method_7973(currentStack, lastInteractInventory[i])) {
                        interactInventoryChanged = true;
                        interactSlotChanged[i] = true;
                        lastInteractInventory[i] = currentStack.method_7972();  // Update last known state
                    }
                }

                // Detect changes in movementInventory
                boolean movementInventoryChanged = false;
                boolean[] movementSlotChanged = new boolean[movementInventory.method_5439()];
                for (int i = 0; i < movementInventory.method_5439(); i++) {
                    class_1799 currentStack = movementInventory.method_5438(i);
                    if (currentStack != null && !class_1799.method_7973(currentStack, lastMovementInventory[i])) {
                        movementInventoryChanged = true;
                        movementSlotChanged[i] = true;
                        lastMovementInventory[i] = currentStack.method_7972();  // Update last known state
                    }
                }

                // Sync the changed slots; on a slot both changed, the movement copy carries the
                // interact twin's value written just before.
                if (interactInventoryChanged) {
                    for (int i = 0; i < interactInventory.method_5439(); i++) {
                        class_1799 currentStack = interactInventory.method_5438(i);
                        if (currentStack != null && interactSlotChanged[i]) {
                            // The same index is written in the other inventory, so both
                            // inventories need matching slot counts; an out-of-range index throws
                            // and is caught below. lastMovementInventory is not updated for this
                            // slot, so next tick the slot is seen as changed on the movement side
                            // and an equal copy is written back to interact.
                            movementInventory.method_5447(i, currentStack.method_7972());
                        }
                    }
                }
                if (movementInventoryChanged) {
                    for (int i = 0; i < movementInventory.method_5439(); i++) {
                        class_1799 currentStack = movementInventory.method_5438(i);
                        if (currentStack != null && movementSlotChanged[i]) {
                            interactInventory.method_5447(i, currentStack.method_7972());
                        }
                    }
                }

                // Sync selected hotbar slot from moveController to interactController
                int selectedSlot = movementController.method_31548().field_7545;
                interactController.method_31548().field_7545 = selectedSlot;
                // Setting field_7545 changes only the server-side value; the class_2735 sent
                // through field_13987 carries the same index to the interact player.
                interactController.field_13987.method_14364(new class_2735(selectedSlot));

            } catch (Exception e) {
                System.err.println("Error during inventory synchronization: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }
}
