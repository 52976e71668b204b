/*
 * Implements Triplet_conjoin, which binds the three players assigned as movement, interaction and
 * attack controllers into one group. execute checks that all three UUIDs are set, that each one
 * resolves to a player and that the three players are distinct. It then resets their health and
 * food, puts them on the "conjoined" team and sets their per-player flags. Finally it bounces the
 * movement controller through another dimension and turns on SiameseMod.isConjoinedTriplets and
 * TripletInventorySyncHandlers.syncInventory. TripletSplitCommand reuses teleportToNetherAndBack
 * for the reverse step.
 */
package com.example.triplets.commands;

import com.example.SiameseMod;
import com.example.triplets.handlers.TripletInventorySyncHandlers;
import com.example.triplets.handlers.TripletPlayerRenderHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class TripletConjoinCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("Triplet_conjoin")
                .requires(source -> source.method_9259(2))
                .executes(TripletConjoinCommand::execute));
    }

    /**
     * Always returns 1. Failures produce an error message or a stack trace, never a failed command
     * result. An exception part-way through leaves the steps already done in place.
     */
    private static int execute(CommandContext<class_2168> context) {
        try {

            // The null checks come first because the lookups below take these UUIDs as their keys.
            if (SiameseMod.movementController != null && SiameseMod.interactionController != null && SiameseMod.attackController != null) {
                class_3222 interactControllerPlayer = context.getSource().method_9211().method_3760().method_14602(SiameseMod.interactionController);

                class_3222 movementControllerPlayer = context.getSource().method_9211().method_3760().method_14602(SiameseMod.movementController);

                class_3222 attackControllerPlayer = context.getSource().method_9211().method_3760().method_14602(SiameseMod.attackController);

                // A UUID can stay assigned after its player can no longer be found, so each lookup
                // result is checked.
                if (movementControllerPlayer != null && interactControllerPlayer != null && attackControllerPlayer != null) {
                    // Three pairwise comparisons reject any overlap, for example one player
                    // assigned as both movement and attack controller. As a result, everything
                    // below acts on three distinct players.
                    if (movementControllerPlayer.method_5667().equals(interactControllerPlayer.method_5667()) || movementControllerPlayer.method_5667().equals(attackControllerPlayer.method_5667()) || interactControllerPlayer.method_5667().equals(attackControllerPlayer.method_5667())) {
                        context.getSource().method_9213(class_2561.method_43470("MovementController and InteractController can not be assigned to the same player."));
                    } else {

                        // This is set before the remaining steps, so the flag is already true if a
                        // later step throws.
                        SiameseMod.isConjoinedTriplets = true;


                        //Reset Health & Hunger
                        movementControllerPlayer.method_6033(20.0f);
                        movementControllerPlayer.method_7344().method_7580(20);
                        movementControllerPlayer.method_7344().method_7581(20.0f);


                        interactControllerPlayer.method_6033(20.0f);
                        interactControllerPlayer.method_7344().method_7580(20);
                        interactControllerPlayer.method_7344().method_7581(20.0f);
                        // Only the interaction controller receives this effect, which is built
                        // with Integer.MAX_VALUE and 3.
                        interactControllerPlayer.method_6092(new class_1293(class_1294.field_5917, Integer.MAX_VALUE, 3));

                        attackControllerPlayer.method_6033(20.0f);
                        attackControllerPlayer.method_7344().method_7580(20);
                        attackControllerPlayer.method_7344().method_7581(20.0f);

                        // Put everyone on a shared team with name tag visibility set to always
                        class_269 scoreboard = interactControllerPlayer.method_7327();
                        // Because the team is looked up first, a repeated conjoin reuses an
                        // existing "conjoined" team. The visibility setting is applied only when
                        // the team is created here, so a team that already existed keeps its own
                        // setting.
                        class_268 team = scoreboard.method_1153("conjoined");

                        if (team == null) {
                            team = scoreboard.method_1171("conjoined");
                            team.method_1145(class_270.class_271.field_1435); // Always
                        }

                        scoreboard.method_1172(interactControllerPlayer.method_5820(), team);
                        scoreboard.method_1172(movementControllerPlayer.method_5820(), team);
                        scoreboard.method_1172(attackControllerPlayer.method_5820(), team);




                        // One class_238 with all six values set to zero is created, and this same
                        // instance is passed to all three players.
                        class_238 conjoinedBox = new class_238(0, 0, 0, 0, 0, 0);

                        movementControllerPlayer.method_5857(conjoinedBox);
                        interactControllerPlayer.method_5857(conjoinedBox);
                        attackControllerPlayer.method_5857(conjoinedBox);
                        // TripletSplitCommand.executeSplit sets both flags on the interaction and
                        // attack controllers back to false.
                        interactControllerPlayer.method_5648(true);
                        interactControllerPlayer.method_5684(true);
                        attackControllerPlayer.method_5648(true);
                        attackControllerPlayer.method_5684(true);



                        TripletPlayerRenderHandler.register();

                        // method_5684 is turned on for the movement controller only for the
                        // duration of the dimension round trip.
                        movementControllerPlayer.method_5684(true);
                        TripletConjoinCommand.teleportToNetherAndBack(context.getSource().method_9211(), movementControllerPlayer);
                        movementControllerPlayer.method_5684(false);



                        // This is set only after the round trip has returned.
                        // TripletSplitCommand.executeSplit sets it back to false.
                        TripletInventorySyncHandlers.syncInventory = true;

                        interactControllerPlayer.method_7353(class_2561.method_43470("You are now conjoined!"), false);
                        movementControllerPlayer.method_7353(class_2561.method_43470("You are now conjoined!"), false);
                        attackControllerPlayer.method_7353(class_2561.method_43470("You are now conjoined!"), false);
                    }
                } else {
                    // Reached when all three UUIDs are set but at least one lookup returned null.
                    context.getSource().method_9213(class_2561.method_43470("All three controllers must be online to conjoin!"));
                }
            } else {
                // Reached when at least one of the three controller fields is still null.
                context.getSource().method_9213(class_2561.method_43470("Both Move and Interact controllers must be assigned before conjoining!"));
                context.getSource().method_9213(class_2561.method_43470("/movement <player_name> and /interact <player_name> to assign controllers."));

            }

        }catch (Exception e) {
            // The output goes only to standard error; the command source gets no message in this
            // case.
            System.err.println("Error during conjoinCommand Class: " + e.getMessage());
            e.printStackTrace();
        }


        return 1;


    }


    /**
     * All three dimension worlds are resolved up front. If any one is missing, including one this
     * round trip would not use, the method sends a message and returns without moving the player.
     */
    public static void teleportToNetherAndBack(MinecraftServer server, class_3222 player) {
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        class_3218 nether = server.method_3847(class_1937.field_25180);
        class_3218 end = server.method_3847(class_1937.field_25181);

        if (overworld == null || nether == null || end == null) {
            player.method_7353(class_2561.method_43470("Error: Could not teleport due to missing dimensions."), false);
            return;
        }

        // The current key is compared by reference against the three constants. Any other
        // dimension falls through to the final error message and the player stays where they are.
        class_5321<class_1937> currentWorld = player.method_37908().method_27983();

        if (currentWorld == class_1937.field_25179) {
            // If in the Overworld: Teleport to the Nether and back to the Overworld
            player.method_14251(nether, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
            // Each call passes the player's current x, y, z and rotation. For example, a player at
            // (100, 64, -20) in the Overworld is sent to the Nether with (100, 64, -20), then back
            // to the Overworld with the coordinates read after that first hop.
            player.method_14251(overworld, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        } else if (currentWorld == class_1937.field_25180) {
            // If in the Nether: Teleport to the Overworld and back to the Nether
            player.method_14251(overworld, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
            player.method_14251(nether, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        } else if (currentWorld == class_1937.field_25181) {
            // If in the End: Teleport to the Overworld and back to the End
            player.method_14251(overworld, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
            player.method_14251(end, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        } else {
            player.method_7353(class_2561.method_43470("Error: Unknown dimension. Cannot perform teleportation."), false);
        }
    }

}
