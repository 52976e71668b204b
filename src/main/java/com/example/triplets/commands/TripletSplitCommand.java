/*
 * Implements Triplet_split, which undoes Triplet_conjoin. executeSplit runs only while
 * SiameseMod.isConjoinedTriplets is true and all three controller UUIDs resolve to players. It
 * clears the flags conjoin set on the interaction and attack controllers, messages all three
 * players and turns off inventory syncing. It then bounces the movement controller through another
 * dimension and resets the controller fields and the conjoined flag.
 */
package com.example.triplets.commands;

import com.example.SiameseMod;
import com.example.triplets.handlers.TripletInventorySyncHandlers;
import com.example.triplets.handlers.TripletPlayerRenderHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class TripletSplitCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("Triplet_split")
                .requires(source -> source.method_9259(2))
                .executes(TripletSplitCommand::execute));
    }

    /**
     * When the players are not conjoined, this reports an error but still calls executeSplit. That
     * call does nothing because of its own flag check, and it returns 1.
     */
    public static int execute(CommandContext<class_2168> context) {
        if (SiameseMod.isConjoinedTriplets) {
            return TripletSplitCommand.executeSplit(context.getSource().method_9211());
        } else {
            context.getSource().method_9213(class_2561.method_43470("You must be conjoined before splitting!"));
            return TripletSplitCommand.executeSplit(context.getSource().method_9211());
        }
    }

    /**
     * Takes only the server, not a command context. If any of the three players cannot be found,
     * nothing changes and isConjoinedTriplets stays true.
     */
    public static int executeSplit(MinecraftServer server) {
        if (SiameseMod.isConjoinedTriplets) {
            class_3222 interactControllerPlayer = server.method_3760().method_14602(SiameseMod.interactionController);
            class_3222 movementControllerPlayer = server.method_3760().method_14602(SiameseMod.movementController);
            class_3222 attackControllerPlayer = server.method_3760().method_14602(SiameseMod.attackController);

            if (interactControllerPlayer != null && movementControllerPlayer != null && attackControllerPlayer != null) {



                // This call happens before the interaction controller's flags are cleared and
                // before its UUID is nulled.
                TripletPlayerRenderHandler.sendAddInteractionPacketToAll(interactControllerPlayer);
                interactControllerPlayer.method_5648(false);
                interactControllerPlayer.method_5684(false);


                attackControllerPlayer.method_5648(false);
                attackControllerPlayer.method_5684(false);

                interactControllerPlayer.method_7353(class_2561.method_43470("You are no longer conjoined!"), false);
                movementControllerPlayer.method_7353(class_2561.method_43470("You are no longer conjoined!"), false);
                attackControllerPlayer.method_7353(class_2561.method_43470("You are no longer conjoined!"), false);

                interactControllerPlayer.method_6012();
                movementControllerPlayer.method_6012();
                attackControllerPlayer.method_6012();



                TripletInventorySyncHandlers.syncInventory = false;

                // Applies only to the interaction and attack controllers; the movement
                // controller's method_31548 result is not touched.
                interactControllerPlayer.method_31548().method_5448();
                attackControllerPlayer.method_31548().method_5448();




                // The interaction and attack UUIDs are cleared before the teleport and the
                // movement UUID after it. The conjoined flag is cleared last of all.
                SiameseMod.interactionController = null;
                SiameseMod.attackController = null;
                TripletConjoinCommand.teleportToNetherAndBack(server, movementControllerPlayer);

                SiameseMod.movementController = null;
                SiameseMod.isConjoinedTriplets = false;


                // register is called again after all the shared state has been reset.
                TripletPlayerRenderHandler.register();

            }
        }
        return 1;
    }
}
