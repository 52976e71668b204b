/*
 * Assigns roles without running any conjoin command, then changes alice in many ways. It checks
 * that bob is untouched, gets no packets, and that all three players keep every click open.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class NotConjoinedTest extends ServerTest {
    @Test
    void withRolesAssignedButNotConjoinedNothingIsSyncedOrRestricted() {
        run("Twin_movement alice");
        run("Twin_interact bob");
        run("Triplet_attack carol");
        // The describe() text is taken before alice changes, so any value copied to bob shows as a
        // difference.
        String bobBefore = bob.describe();

        alice.method_6033(3.0f);
        alice.method_7344().method_7580(2);
        alice.method_14252(9);
        alice.method_6092(new class_1293(new class_1291("speed"), 600, 0));
        give(alice, 0, "stone", 5);
        alice.method_31548().field_7545 = 6;
        alice.method_20620(40, 80, 40);
        alice.method_14251(server.world("the_end"), 40, 80, 40, 0, 0);
        server.tick(2);

        // Bob's whole describe() text must match the earlier one.
        assertEquals(bobBefore, bob.describe());
        assertTrue(packets(bob).isEmpty());
        for (class_3222 player : List.of(alice, bob, carol)) {
            assertEquals(ClickRulesTest.EVERYTHING, clicks(player));
        }
    }
}
