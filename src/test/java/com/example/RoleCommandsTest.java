/*
 * Runs each of the five role commands on alice and on an unknown name. It checks which SiameseMod
 * field each command sets and the exact lines sent to the command source and to alice.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.class_2168;
import org.junit.jupiter.api.Test;

class RoleCommandsTest extends ServerTest {
    /**
     * command is the word typed, assigned reads the SiameseMod field it should set, role fills the
     * source's feedback line, and message is the text alice should get.
     */
    record Role(String command, Supplier<UUID> assigned, String role, String message) {
    }

    /**
     * Twin and Triplet commands for the same role set the same field; their player messages differ
     * only in capital letters.
     */
    static final List<Role> ROLES = List.of(
            new Role("Twin_movement", () -> SiameseMod.movementController, "movement", "You've been assigned the movement controller."),
            new Role("Twin_interact", () -> SiameseMod.interactionController, "interaction", "You've been assigned the interaction controller."),
            new Role("Triplet_movement", () -> SiameseMod.movementController, "movement", "You've been assigned the Movement Controller."),
            new Role("Triplet_interact", () -> SiameseMod.interactionController, "interaction", "You've been assigned the Interaction Controller."),
            new Role("Triplet_attack", () -> SiameseMod.attackController, "attack", "You've been assigned the Attack Controller."));

    @Test
    void eachRoleCommandAssignsItsRoleAndTellsTheConsoleAndThePlayer() {
        for (Role role : ROLES) {
            // Clearing alice.messages each round makes the check see only the latest command's
            // message.
            alice.messages.clear();
            class_2168 source = run(role.command() + " alice");

            assertEquals(alice.method_5667(), role.assigned().get(), role.command());
            assertEquals(List.of("You've assigned alice as the " + role.role() + " controller."), source.feedback);
            assertEquals(List.of(role.message()), alice.messages);
        }
    }

    @Test
    void anUnknownPlayerIsNotFoundAndNoRoleIsSet() {
        for (Role role : ROLES) {
            class_2168 source = run(role.command() + " zed");

            // ServerTest sets every role field to null first, so null here shows that the failed
            // lookup set nothing.
            assertEquals(List.of("Player not found!"), source.errors);
            assertNull(role.assigned().get(), role.command());
        }
    }
}
