/*
 * Defines the Twin_conjoin command, which joins the assigned movement and interaction controllers
 * into a conjoined pair. It reads both UUIDs from SiameseMod and resolves them to online players,
 * then sets the conjoined flag and resets health and food. It also gives the interaction
 * controller an effect lasting Integer.MAX_VALUE ticks, puts both players on a shared scoreboard
 * team and shrinks the movement controller's bounding box. Finally it hides the interaction
 * controller, runs the render handler's register and turns on inventory sync.
 * teleportToNetherAndBack is also used by the split command.
 */
package com.example.twins.commands;

import com.example.SiameseMod;
import com.example.twins.handlers.TwinInventorySyncHandlers;
import com.example.twins.handlers.TwinPlayerRenderHandler;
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

public class TwinConjoinCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Needs a source with permission level 2 and takes no arguments.
        dispatcher.register(class_2170.method_9247("Twin_conjoin")
            .requires(source -> source.method_9259(2))
            .executes(TwinConjoinCommand::execute));
    }

    private static int execute(CommandContext<class_2168> context) {
        try {
            // Both UUIDs must already be set by the Twin_movement and Twin_interact commands; each
            // player is then looked up and may still be offline.
            if (SiameseMod.movementController != null && SiameseMod.interactionController != null) {
                class_3222 interactController = context.getSource().method_9211().method_3760().method_14602(SiameseMod.interactionController);
                class_3222 movementController = context.getSource().method_9211().method_3760().method_14602(SiameseMod.movementController);
                if (movementController != null && interactController != null) {
                    if (movementController.method_5667() != interactController.method_5667()) {

                        // Set isConjoinedTwins Flag
                        SiameseMod.isConjoinedTwins = true;

                        // Reset health and hunger
                        movementController.method_6033(20.0f);
                        movementController.method_7344().method_7580(20);
                        movementController.method_7344().method_7581(20.0f);
                        interactController.method_6033(20.0f);
                        interactController.method_7344().method_7580(20);
                        interactController.method_7344().method_7581(20.0f);

                        // Apply status effect
                        interactController.method_6092(new class_1293(class_1294.field_5917, Integer.MAX_VALUE, 3));

                        // Team and collision rule
                        class_269 scoreboard = interactController.method_7327();
                        // The team is looked up by name and created only when absent, so running
                        // the command again reuses it, and the collision rule is set only when the
                        // team is created.
                        class_268 team = scoreboard.method_1153("conjoined");
                        if (team == null) {
                            team = scoreboard.method_1171("conjoined");
                            team.method_1145(class_270.class_271.field_1435);
                        }
                        // Players are added by the name returned from method_5820, not by UUID.
                        scoreboard.method_1172(interactController.method_5820(), team);
                        scoreboard.method_1172(movementController.method_5820(), team);


                        // Collisions
                        movementController.method_5857(new class_238(0, 0, 0, 0, 0, 0)); // 0-size bounding box

                        // Hide interaction controller and make it invulnerable
                        interactController.method_5648(true);
                        interactController.method_5684(true);

                        // Rendering
                        TwinPlayerRenderHandler.register();

                        // Invulnerable while teleported out and back
                        movementController.method_5684(true);
                        // Invulnerability is switched on only around the round trip and off right
                        // after, so it covers just the two dimension changes.
                        teleportToNetherAndBack(context.getSource().method_9211(), movementController);
                        movementController.method_5684(false);

                        // Inventory
                        TwinInventorySyncHandlers.syncInventory = true;

                        // send message to players
                        interactController.method_7353(class_2561.method_43470("You are now conjoined!"),false);
                        movementController.method_7353(class_2561.method_43470("You are now conjoined!"),false);
                    } else {
                        context.getSource().method_9213(class_2561.method_43470("MovementController and InteractController can not be assigned to the same player."));
                    }
                } else {
                    context.getSource().method_9213(class_2561.method_43470("Both controllers must be online to conjoin!"));
                }
            } else {
                context.getSource().method_9213(class_2561.method_43470("Both Move and Interact controllers must be assigned before conjoining!"));
                context.getSource().method_9213(class_2561.method_43470("/movement <player_name> and /interact <player_name> to assign controllers."));
            }
        } catch (Exception e) {
            // Any exception is only printed; the command still returns 1.
            System.err.println("Error during conjoinCommand Class: " + e.getMessage());
            e.printStackTrace();
        }
        return 1;

    }
    // Helper Functions
    public static void teleportToNetherAndBack(MinecraftServer server, class_3222 player) {
        // Obtain the server worlds for the Overworld, Nether, and End
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        // All three dimensions must be found; if any lookup returns null, the player only gets an
        // error message and is not moved.
        class_3218 nether = server.method_3847(class_1937.field_25180);
        class_3218 end = server.method_3847(class_1937.field_25181);

        // Ensure none of the worlds are null
        if (overworld != null && nether != null && end != null) {
            // Determine the current world of the player
            class_5321<class_1937> currentWorld = player.method_37908().method_27983();

            // Handle the teleportation logic based on the current world
            if (currentWorld == class_1937.field_25179) {
                // From Overworld, teleport to Nether and back
                player.method_14251(nether, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
                // Each call reads the player's coordinates and rotation when it runs, so the
                // player returns to the starting world at the same x, y and z.
                player.method_14251(overworld, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
            } else if (currentWorld == class_1937.field_25180) {
                // From Nether, teleport to Overworld and back
                player.method_14251(overworld, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
                player.method_14251(nether, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
            } else if (currentWorld == class_1937.field_25181) {
                // From End, teleport to Overworld and back
                player.method_14251(overworld, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
                // From the End, the round trip goes through the Overworld rather than the Nether.
                player.method_14251(end, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
            } else {
                // Handle unknown world
                player.method_7353(class_2561.method_43470("Error: Unknown dimension. Cannot perform teleportation."), false);
            }
        } else {
            // Handle worlds missing error
            player.method_7353(class_2561.method_43470("Error: Could not teleport due to missing dimensions."), false);
        }
    }

}
