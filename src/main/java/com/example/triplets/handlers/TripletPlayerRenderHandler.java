package com.example.triplets.handlers;

import com.example.SiameseMod;

import java.util.Objects;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_2703;
import net.minecraft.class_2716;
import net.minecraft.class_3222;

/**
 * While conjoined, hides the interaction and attack controllers from everyone so only the movement
 * controller is seen.
 */
public class TripletPlayerRenderHandler {
    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_3222 player) {
                // Runs on every player entity load, so visibility is set again after respawns,
                // dimension changes and joins.
                updateRenderVisibility(player);  // Reapply visibility settings whenever a player entity loads
            }
        });
    }
    public static void updateRenderVisibility(class_3222 player) {
        if (SiameseMod.isConjoinedTriplets) {
            // UUIDs must all be assigned; players that are offline are skipped one by one below.
            if (SiameseMod.movementController != null && SiameseMod.interactionController != null && SiameseMod.attackController != null) {


                // Player retrieval.
                class_3222 interactController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.interactionController);
                class_3222 movementController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.movementController);
                class_3222 attackController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.attackController);

                // For interactController
                if (interactController != null) {
                    // Send packet to remove player from other players client
                    sendRemovePlayerPacketToAll(interactController);

                    // Scoreboard visibility team.
                    class_269 scoreboard = interactController.method_7327();
                    // Team is looked up before creation, because creating a team that already
                    // exists on the scoreboard fails.
                    class_268 hiddenTeam = scoreboard.method_1153("hidden");
                    if (hiddenTeam == null) {
                        hiddenTeam = scoreboard.method_1171("hidden");
                        hiddenTeam.method_1149(class_270.class_272.field_1443);
                    }

                    // Team membership goes by player name, so the entry follows the name, not the
                    // UUID.
                    scoreboard.method_1172(interactController.method_5820(), hiddenTeam);
                }

                // For attackController
                if (attackController != null) {
                    // Send packet to remove player from other players client
                    sendRemovePlayerPacketToAll(attackController);

                    class_269 scoreboard = attackController.method_7327();
                    class_268 hiddenTeam = scoreboard.method_1153("hidden");
                    if (hiddenTeam == null) {
                        hiddenTeam = scoreboard.method_1171("hidden");
                        hiddenTeam.method_1149(class_270.class_272.field_1443);
                    }
                    scoreboard.method_1172(attackController.method_5820(), hiddenTeam);
                }

                // Now, update the visibility of movementController
                if (movementController != null && interactController != null && attackController != null) {

                    // Send packet to add the movementController player to all other players' clients
                    sendAddPlayerPacketToAll(movementController);

                    // Send packets to hide movementController from interactController and attackController
                    sendRemovePlayerPacket(interactController, movementController);
                    sendRemovePlayerPacket(attackController, movementController);

                    // Send packets to hide interactController and attackController from movementController
                    sendRemovePlayerPacket(movementController, interactController);
                    sendRemovePlayerPacket(movementController, attackController);

                    // Send to interactController.
                    sendRemovePlayerPacket(interactController, attackController);
                    // Send to attackController.
                    sendRemovePlayerPacket(attackController, interactController);

                    // Scoreboard team shared by all three controllers
                    class_269 scoreboard = movementController.method_7327();
                    class_268 hiddenFromOthersTeam = scoreboard.method_1153("hiddenFromOthers");
                    if (hiddenFromOthersTeam == null) {
                        hiddenFromOthersTeam = scoreboard.method_1171("hiddenFromOthers");

                        // Set the name tag visibility rule for this team
                        hiddenFromOthersTeam.method_1149(class_270.class_272.field_1444);
                    }

                    // Add all three controllers to the 'hiddenFromOthers' team
                    scoreboard.method_1172(movementController.method_5820(), hiddenFromOthersTeam);
                    scoreboard.method_1172(interactController.method_5820(), hiddenFromOthersTeam);
                    scoreboard.method_1172(attackController.method_5820(), hiddenFromOthersTeam);
                }
            }
        }
    }

    private static void sendRemovePlayerPacketToAll(class_3222 player) {
        // Retrieve player objects for interactionController and attackController based on UUIDs.
        class_3222 interactController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.interactionController);
        class_3222 attackController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.attackController);

        // Loop through each player on the server to decide which should receive the "remove player" packet.

        for (class_3222 serverPlayer : player.method_5682().method_3760().method_14571()) {
            // The interaction and attack controllers do not receive this packet.
            if (serverPlayer == interactController || serverPlayer == attackController) {
                continue;
            }

            sendRemovePlayerPacket(serverPlayer,player);
        }
    }

    private static void sendAddPlayerPacketToAll(class_3222 player) {
        // Create an "add player" packet for the given player.
        class_2703 addPlayerPacket = new class_2703(class_2703.class_5893.field_29136, player);

        // Send it to every player on the server.
        for (class_3222 serverPlayer : Objects.requireNonNull(player.method_5682()).method_3760().method_14571()) {
            serverPlayer.field_13987.method_14364(addPlayerPacket);
        }
    }

    /**
     * Removes only the entity from the receiver's world view; the tab list entry is left alone.
     */
    private static void sendRemovePlayerPacket(class_3222 receiver, class_3222 target) {
        // Send the receiver a packet destroying the target's entity.
        receiver.field_13987.method_14364(new class_2716(target.method_5628()));
    }

    /**
     * Shows the interaction controller to everyone again; requires that player to be online, since
     * the add packet is built from it.
     */
    public static void sendAddInteractionPacketToAll(class_3222 player) {
        // Retrieve interactController player based on their UUID.
        class_3222 interactController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.interactionController);

        // Send the "add player" packet for it to all players.
        sendAddPlayerPacketToAll(interactController);
    }
}
