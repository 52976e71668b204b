/*
 * Checks the triplet commands. Triplet_conjoin resets all three players, hides bob and carol, and
 * tells everyone. A source built with class_2168(server, 0) is refused every twin and triplet
 * command, and conjoin fails when one player holds two roles. Triplet_split unsets the roles,
 * leaves bob and carol with no effects or items, and tells all three.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class TripletCommandsTest extends ServerTest {
    @Test
    void conjoinResetsAllThreeHidesInteractAndAttackAndTellsAll() {
        // Carol starts at 4.0 so the 20.0 check below shows conjoin resetting her value.
        carol.method_6033(4.0f);
        run("Triplet_movement alice");
        run("Triplet_interact bob");
        run("Triplet_attack carol");

        run("Triplet_conjoin");

        assertTrue(SiameseMod.isConjoinedTriplets);
        for (class_3222 triplet : List.of(alice, bob, carol)) {
            assertEquals(20.0f, triplet.method_6032());
            assertTrue(triplet.messages.contains("You are now conjoined!"));
        }
        // Only the tail of describe() is compared, so the other fields it prints may differ.
        assertTrue(bob.describe().endsWith("invisible=true invulnerable=true"));
        assertTrue(carol.describe().endsWith("invisible=true invulnerable=true"));
        assertTrue(alice.describe().endsWith("invisible=false invulnerable=false"));
    }

    @Test
    void aNonOperatorCanRunNoneOfTheCommands() {
        run("Triplet_movement alice");
        run("Triplet_interact bob");
        run("Triplet_attack carol");
        // A fresh source with 0 as its second argument, run directly through the dispatcher rather
        // than through run.
        class_2168 player = new class_2168(server, 0);

        for (String command : List.of("Triplet_conjoin", "Triplet_split", "Triplet_movement bob", "Triplet_interact alice",
                "Triplet_attack alice", "Twin_conjoin", "Twin_split", "Twin_movement bob", "Twin_interact alice")) {
            // Each command must throw IllegalArgumentException, which the dispatcher does when no
            // child node both accepts the source and parses the word.
            assertThrows(IllegalArgumentException.class, () -> server.getCommandDispatcher().execute(command, player), command);
        }
        // Neither flag is set and alice still holds movementController, so no refused command
        // changed any state.
        assertFalse(SiameseMod.isConjoinedTriplets || SiameseMod.isConjoinedTwins);
        assertEquals(alice.method_5667(), SiameseMod.movementController);
    }

    @Test
    void conjoinRefusesTwoRolesOnOnePlayer() {
        run("Triplet_movement alice");
        run("Triplet_interact bob");
        run("Triplet_attack bob");

        // With interact and attack both given to bob, conjoin returns this single error and leaves
        // the flag unset.
        assertEquals(List.of("MovementController and InteractController can not be assigned to the same player."),
                run("Triplet_conjoin").errors);
        assertFalse(SiameseMod.isConjoinedTriplets);
    }

    @Test
    void splitShowsAndEmptiesInteractAndAttackAndUnsetsTheRoles() {
        conjoinTriplets();
        give(bob, 1, "dirt", 2);
        give(carol, 2, "sand", 3);

        run("Triplet_split");

        assertFalse(SiameseMod.isConjoinedTriplets);
        assertNull(SiameseMod.movementController);
        assertNull(SiameseMod.interactionController);
        assertNull(SiameseMod.attackController);
        for (class_3222 hidden : List.of(bob, carol)) {
            // Both hidden triplets end with no effects or items, stay in team hiddenFromOthers,
            // and are visible and vulnerable again.
            assertTrue(hidden.describe().endsWith("effects=[] items=[] team=hiddenFromOthers invisible=false invulnerable=false"));
        }
        for (class_3222 triplet : List.of(alice, bob, carol)) {
            assertTrue(triplet.messages.contains("You are no longer conjoined!"));
        }
    }
}
