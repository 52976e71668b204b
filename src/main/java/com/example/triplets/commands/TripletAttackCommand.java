/*
 * Defines the Triplet_attack command, which takes one player name and stores that player's UUID in
 * SiameseMod.attackController, where Triplet_conjoin and Triplet_split later read it.
 */
package com.example.triplets.commands;

import com.example.SiameseMod;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class TripletAttackCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Only sources that pass method_9259(2) can use the command. The Brigadier string argument
        // accepts a single word or a quoted phrase.
        dispatcher.register(class_2170.method_9247("Triplet_attack")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("player", StringArgumentType.string())
                        .executes(context -> {
                            String playerName = StringArgumentType.getString(context, "player");
                            // Resolves the name to a class_3222; the result is null when no player
                            // matches.
                            class_3222 player = context.getSource().method_9211().method_3760().method_14566(playerName);

                            if (player != null) {
                                // Overwrites any earlier attack controller. Nothing here stops the
                                // same player from also holding another role; only Triplet_conjoin
                                // checks for that.
                                SiameseMod.attackController = player.method_5667();
                                context.getSource().method_9226(() -> class_2561.method_43470("You've assigned " + playerName + " as the attack controller."), false);
                                player.method_7353(class_2561.method_43470("You've been assigned the Attack Controller."), false);
                            } else {
                                context.getSource().method_9213(class_2561.method_43470("Player not found!"));
                            }
                            // Returns 1 whether or not the player was found, so a failed lookup
                            // shows up only as the error message.
                            return 1;
                        })));
    }
}
