/*
 * Defines the Twin_split command and executeSplit, which undoes a twin conjoin. The split sends
 * the interaction controller's add packet to all clients and makes that controller visible and
 * vulnerable again. It also clears both players' effects, turns off inventory sync and empties the
 * interaction controller's inventory. It then clears both controller UUIDs and the conjoined flag
 * and sends the movement controller through a dimension round trip. executeSplit needs only the
 * server, so callers outside a command can use it.
 */
package com.example.twins.commands;

import com.example.SiameseMod;
import com.example.twins.handlers.TwinInventorySyncHandlers;
import com.example.twins.handlers.TwinPlayerRenderHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class TwinSplitCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("Twin_split")
            .requires(source -> source.method_9259(2))
            .executes(TwinSplitCommand::execute));
    }

    public static int execute(CommandContext<class_2168> context) {
        if(SiameseMod.isConjoinedTwins) {
            return executeSplit(context.getSource().method_9211());
        } else {
            context.getSource().method_9213(class_2561.method_43470("You must be conjoined before splitting!"));
            return executeSplit(context.getSource().method_9211());
        }


    }

    public static int executeSplit(MinecraftServer server) {

        // Does nothing unless the twins are conjoined and both controllers are online; if either
        // is offline, every flag and UUID stays as it was.
        if(SiameseMod.isConjoinedTwins) {
            class_3222 interactController = server.method_3760().method_14602(SiameseMod.interactionController);
            class_3222 movementController = server.method_3760().method_14602(SiameseMod.movementController);

            if (interactController != null && movementController != null) {

                // Send the interaction controller's add packet to all clients
                TwinPlayerRenderHandler.sendAddInteractionPacketToAll(interactController);
                // Make visible and vulnerable again
                interactController.method_5648(false);
                interactController.method_5684(false);

                // send message to players
                interactController.method_7353(class_2561.method_43470("You are no longer conjoined!"),false);

                // Clear potions from death/rebirth methods
                interactController.method_6012();
                // Clears every status effect on both players, including the long effect
                // Twin_conjoin gave the interaction controller.
                movementController.method_6012();

                // Set IC inventory sync
                TwinInventorySyncHandlers.syncInventory = false;
                // Clear IC inventory
                interactController.method_31548().method_5448();

                // Full reset
                SiameseMod.interactionController = null;
                // Teleport the movement controller out and back
                TwinConjoinCommand.teleportToNetherAndBack(server, movementController);
                movementController.method_7353(class_2561.method_43470("You are no longer conjoined!"),false);
                SiameseMod.movementController = null;
                // Full reset
                SiameseMod.isConjoinedTwins = false;
                TwinPlayerRenderHandler.register();
            }
        }
        // Returns 1 whether or not a split happened.
        return 1; // Return success
    }

}
