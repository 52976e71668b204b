/*
 * Checks edge cases for conjoined players. A method_14251 move by the movement player brings the
 * others into the new world, a pearl bob throws moves alice, and alice at 0.0 empties bob's slots.
 * Respawning a twin or a triplet ends the group, and a method_14251 move resets field_6213 to 0.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class WeirdCasesTest extends ServerTest {
    @Test
    void theInteractTwinFollowsTheMovementTwinIntoAnotherWorld() {
        conjoinTwins();

        // Bob must land in the nether at alice's x, y and z, which are the first three numbers
        // after the world.
        alice.method_14251(server.world("the_nether"), 12.5, 40, -7.5, 90, 0);
        server.tick(2);

        assertEquals("minecraft:the_nether", bob.method_37908().method_27983().toString());
        assertEquals(List.of(12.5, 40.0, -7.5), List.of(bob.method_23317(), bob.method_23318(), bob.method_23321()));
    }

    @Test
    void aPearlThrownByTheInteractTwinBringsTheMovementTwinWhereItLands() {
        conjoinTwins();

        bob.throwPearl(30, 70, -20);
        server.tick(1);

        assertEquals(List.of(30.0, 70.0, -20.0), List.of(alice.method_23317(), alice.method_23318(), alice.method_23321()));
    }

    @Test
    void atHealthZeroTheInteractTwinsInventoryIsEmptied() {
        conjoinTwins();
        give(bob, 5, "diamond", 3);
        // One tick first, so the three diamonds in slot 5 are copied before alice drops to 0.0.
        server.tick(1);

        alice.method_6033(0.0f);
        server.tick(1);

        assertTrue(bob.method_31548().method_5438(5).isEmpty());
    }

    @Test
    void aDeathAndRespawnSplitsTwinsAndTriplets() {
        conjoinTwins();
        bob.respawn();
        assertFalse(SiameseMod.isConjoinedTwins);
        // The split is checked from the side of the twin who did not respawn, through the message
        // alice receives.
        assertTrue(alice.messages.contains("You are no longer conjoined!"));

        conjoinTriplets();
        alice.respawn();
        assertFalse(SiameseMod.isConjoinedTriplets);
        // Respawning alice, the movement triplet, ends the group, and carol must get the split
        // message.
        assertTrue(carol.messages.contains("You are no longer conjoined!"));

        conjoinTriplets();
        carol.respawn();
        assertFalse(SiameseMod.isConjoinedTriplets);
    }

    @Test
    void theInteractAndAttackTripletsFollowTheMovementTripletIntoAnotherWorld() {
        conjoinTriplets();

        alice.method_14251(server.world("the_end"), 1, 50, 1, 0, 0);
        server.tick(1);

        for (class_3222 follower : List.of(bob, carol)) {
            assertEquals("minecraft:the_end", follower.method_37908().method_27983().toString());
        }
    }

    @Test
    void deathTimeIsResetWhenAPlayerLoads() {
        // No conjoining here: field_6213 drops from 15 to 0 for any player moved by method_14251.
        carol.field_6213 = 15;

        carol.method_14251(server.world("the_nether"), 0, 64, 0, 0, 0);

        assertEquals(0, carol.field_6213);
    }
}
