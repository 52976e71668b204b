/*
 * Checks that conjoined players share the values set through method_6033 and method_7344, within
 * one tick and in either direction, and which player's change wins among triplets.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class HealthAndHungerSyncTest extends ServerTest {
    @Test
    void theTwinWhoChangedIsCopiedToTheOther() {
        conjoinTwins();

        alice.method_6033(9.0f);
        server.tick(1);
        assertEquals(9.0f, bob.method_6032());

        // Bob, the interact twin, changes here, so the copy runs from him back to alice: 4 and
        // 2.0.
        bob.method_7344().method_7580(4);
        bob.method_7344().method_7581(2.0f);
        server.tick(1);
        assertEquals(4, alice.method_7344().method_7586());
        assertEquals(2.0f, alice.method_7344().method_7589());
    }

    @Test
    void forTripletsInteractWinsOverMovementWhichWinsOverAttack() {
        conjoinTriplets();

        alice.method_6033(8.0f);
        carol.method_6033(6.0f);
        bob.method_7344().method_7580(5);
        carol.method_7344().method_7580(9);
        // Alice sets 8.0 and carol 6.0, bob sets 5 and carol 9; after one tick all three read 8.0
        // and 5, so carol's values lose both times.
        server.tick(1);

        for (class_3222 triplet : List.of(alice, bob, carol)) {
            assertEquals(8.0f, triplet.method_6032(), triplet.method_5820());
            assertEquals(5, triplet.method_7344().method_7586(), triplet.method_5820());
        }
    }
}
