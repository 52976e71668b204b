package com.example.twins.handlers;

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
 * Makes the pair look like a single player. The interact twin is hidden from everyone else, and
 * each twin is despawned from the other's view.
 */
public class TwinPlayerRenderHandler {

    public static void register() {
        // Register an event listener to run when entities are loaded
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_3222 player) {
                // Update render visibility when players are loaded
                updateRenderVisibility(player);
            }
        });
    }

    public static void updateRenderVisibility(class_3222 player) {
        // Both ids must be set. Either player may still be offline, so each step checks them
        // separately.
        if (SiameseMod.isConjoinedTwins && SiameseMod.movementController != null && SiameseMod.interactionController != null) {
            class_3222 interactController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.interactionController);
            class_3222 movementController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.movementController);

            if(interactController != null) {
                // Despawn the interact controller for the other players
                sendRemovePlayerPacketToAll(interactController);

                // Set the interaction controller's name tag to be hidden for everyone
                class_269 scoreboard = interactController.method_7327();
                // The team is created only if missing, so repeated calls reuse it instead of
                // adding a duplicate name.
                class_268 hiddenTeam = scoreboard.method_1153("hidden");
                if(hiddenTeam == null) {
                    hiddenTeam = scoreboard.method_1171("hidden");
                    hiddenTeam.method_1149(class_270.class_272.field_1443);
                }
                // field_1443 hides the name tag from everyone on the team's scoreboard.
                scoreboard.method_1172(interactController.method_5820(), hiddenTeam);
            }

            // The movement twin is re-added to the player list after the removals so it stays
            // listed for all clients.
            if (movementController != null && interactController != null) {
                // Add the movement controller's player to everyone's player list
                sendAddPlayerPacketToAll(movementController);

                // Despawn interactController from movementController and vice versa
                sendRemovePlayerPacket(interactController, movementController); // Despawn moveController from interactController
                sendRemovePlayerPacket(movementController, interactController); // Despawn interactController from moveController

                // Set the movement controller's player name to be hidden from interaction controller
                class_269 scoreboard = movementController.method_7327();
                class_268 hiddenFromInteractTeam = scoreboard.method_1153("hiddenFromInteract");
                if (hiddenFromInteractTeam == null) {
                    hiddenFromInteractTeam = scoreboard.method_1171("hiddenFromInteract");
                    // Both twins join this team with field_1446, which hides name tags from the
                    // own team: the twins don't see each other's tag, everyone else sees it.
                    hiddenFromInteractTeam.method_1149(class_270.class_272.field_1446);
                }
                scoreboard.method_1172(movementController.method_5820(), hiddenFromInteractTeam);
                interactController.method_7327().method_1172(interactController.method_5820(), hiddenFromInteractTeam);
            }
        }
    }

    private static void sendRemovePlayerPacketToAll(class_3222 player) {
        class_3222 interactController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.interactionController);

        // Send the remove packet to every player on the server except the interaction controller
        for (class_3222 serverPlayer : player.method_5682().method_3760().method_14571()) {
            if(serverPlayer != interactController) {
                sendRemovePlayerPacket(serverPlayer, player);
            }
        }
    }

    private static void sendAddPlayerPacketToAll(class_3222 player) {
        // Create an AddPlayer packet for the given player
        class_2703 addPlayerPacket = new class_2703(class_2703.class_5893.field_29136, player);

        // Send the add player packet to everyone on the server, including the player itself
        for (class_3222 serverPlayer : Objects.requireNonNull(player.method_5682()).method_3760().method_14571()) {
            serverPlayer.field_13987.method_14364(addPlayerPacket);
        }
    }

    private static void sendRemovePlayerPacket(class_3222 receiver, class_3222 target) {
        // The removal packet is keyed by entity id, not UUID. It removes only the entity on the
        // receiver's client, and the server still tracks it.
        receiver.field_13987.method_14364(new class_2716(target.method_5628()));
    }

    /**
     * Throws if the interaction controller is offline, since a null player reaches method_5682
     * through requireNonNull.
     */
    public static void sendAddInteractionPacketToAll(class_3222 player) {
        // Get the interaction controller entity
        class_3222 interactController = Objects.requireNonNull(player.method_5682()).method_3760().method_14602(SiameseMod.interactionController);

        // Send the add player packet to everyone, just like in sendAddPlayerPacketToAll()
        sendAddPlayerPacketToAll(interactController);
    }
}
