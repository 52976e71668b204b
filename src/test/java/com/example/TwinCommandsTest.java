/*
 * Checks the twin commands. Twin_conjoin refills both twins, gives bob one class_1293 entry, hides
 * him, sets the conjoined team's collision rule and leaves alice in minecraft:overworld. Conjoin
 * refuses a missing role or one player holding both roles. Twin_split clears bob's items and both
 * twins' effects and unsets the roles, and splitting while apart is an error.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_270;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class TwinCommandsTest extends ServerTest {
    @Test
    void conjoinResetsBothTwinsHidesTheInteractTwinAndTellsBoth() {
        // The twins start at lowered values (5.0, 3 and 1.0), so the 20 and 20.0 checks below show
        // conjoin resetting both of them.
        alice.method_6033(5.0f);
        bob.method_7344().method_7580(3);
        bob.method_7344().method_7581(1.0f);
        run("Twin_movement alice");
        run("Twin_interact bob");

        run("Twin_conjoin");

        assertTrue(SiameseMod.isConjoinedTwins);
        for (class_3222 twin : List.of(alice, bob)) {
            assertEquals(20.0f, twin.method_6032());
            assertEquals(20, twin.method_7344().method_7586());
            assertEquals(20.0f, twin.method_7344().method_7589());
            assertTrue(twin.messages.contains("You are now conjoined!"));
        }
        // Bob must hold exactly one entry, built from class_1294.field_5917, Integer.MAX_VALUE and
        // 3; List.copyOf turns his method_6026 collection into a list so it can be compared.
        assertEquals(List.of(new class_1293(class_1294.field_5917, Integer.MAX_VALUE, 3)), List.copyOf(bob.method_6026()));
        assertEquals(class_270.class_271.field_1435, server.getScoreboard().method_1153("conjoined").getCollisionRule());
        assertTrue(bob.describe().endsWith("invisible=true invulnerable=true"));
        assertTrue(alice.describe().endsWith("invisible=false invulnerable=false"));
        assertEquals("minecraft:overworld", alice.method_37908().method_27983().toString());
    }

    @Test
    void conjoinNeedsBothRolesOnTwoPlayers() {
        run("Twin_movement alice");
        // With only the movement role set, conjoin answers with these two error lines.
        assertEquals(List.of("Both Move and Interact controllers must be assigned before conjoining!",
                "/movement <player_name> and /interact <player_name> to assign controllers."), run("Twin_conjoin").errors);

        run("Twin_interact alice");
        // Alice now holds both roles, and conjoin rejects that with a single, different error.
        assertEquals(List.of("MovementController and InteractController can not be assigned to the same player."),
                run("Twin_conjoin").errors);
        assertFalse(SiameseMod.isConjoinedTwins);
    }

    @Test
    void splitShowsAndEmptiesTheInteractTwinAndUnsetsTheRoles() {
        conjoinTwins();
        give(bob, 0, "stone", 5);
        // Alice gets an entry too, so the empty check below shows that split clears both twins'
        // effects.
        alice.method_6092(new class_1293(class_1294.field_5917, 100, 0));

        run("Twin_split");

        assertFalse(SiameseMod.isConjoinedTwins);
        assertNull(SiameseMod.movementController);
        assertNull(SiameseMod.interactionController);
        // Bob keeps team hiddenFromInteract after the split, while his items are gone and he is
        // visible and vulnerable again.
        assertTrue(bob.describe().endsWith("items=[] team=hiddenFromInteract invisible=false invulnerable=false"));
        assertTrue(alice.method_6026().isEmpty() && bob.method_6026().isEmpty());
        // The split sends carol a player-list entry for bob.
        assertTrue(carol.field_13987.sent.stream().anyMatch(packet -> packet.toString().equals("player list add bob")));
        for (class_3222 twin : List.of(alice, bob)) {
            assertTrue(twin.messages.contains("You are no longer conjoined!"));
        }
    }

    @Test
    void splitWhenNotConjoinedIsAnError() {
        // No roles are set and no flag is on, so this is the state of a freshly started server.
        assertEquals(List.of("You must be conjoined before splitting!"), run("Twin_split").errors);
    }
}
