/*
 * Checks that the field_7520 value and the method_6026 entries are shared among conjoined players,
 * except entries made from class_1294.field_5917. It also checks that a new entry on alice
 * survives a tick in which bob holds the field_5917 entry that conjoining gave him.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class XpAndEffectSyncTest extends ServerTest {
    /**
     * The checks use equality, so a copied entry must carry the same 600 and 1 to match SPEED.
     */
    static final class_1293 SPEED = new class_1293(new class_1291("speed"), 600, 1);
    /** The Haste that conjoining gives, a tick later: the game counts every running effect down each tick. */
    static final class_1293 HASTE_A_TICK_LATER = new class_1293(class_1294.field_5917, Integer.MAX_VALUE - 1, 3);

    @Test
    void twinsShareTheLevelAndEveryEffectButHaste() {
        conjoinTwins();

        alice.method_14252(7);
        bob.method_6092(SPEED);
        server.tick(1);

        assertEquals(7, bob.field_7520);
        // Alice ends with SPEED alone, so bob's field_5917 entry was not copied to her.
        assertEquals(List.of(SPEED), List.copyOf(alice.method_6026()));
    }

    @Test
    void aMovementTwinsNewEffectStaysAndSpreadsWhileTheInteractTwinsHasteRunsDown() {
        conjoinTwins();

        alice.method_6092(SPEED);
        bob.method_6092(HASTE_A_TICK_LATER);
        server.tick(1);

        assertEquals(List.of(SPEED), List.copyOf(alice.method_6026()));
        assertTrue(bob.method_6026().contains(SPEED));
    }

    @Test
    void aMovementTripletsNewEffectStaysAndSpreadsWhileTheInteractTripletsHasteRunsDown() {
        conjoinTriplets();

        alice.method_6092(SPEED);
        bob.method_6092(HASTE_A_TICK_LATER);
        server.tick(1);

        for (class_3222 triplet : List.of(alice, bob, carol)) {
            assertTrue(triplet.method_6026().contains(SPEED), triplet.method_5820());
        }
    }

    @Test
    void tripletsShareTheLevelAndEveryEffectButHaste() {
        conjoinTriplets();

        carol.method_14252(3);
        carol.method_6092(SPEED);
        // Carol adds a field_5917 entry with 600 and 1. Afterwards bob holds the conjoin entry
        // (Integer.MAX_VALUE and 3) plus SPEED, and alice holds SPEED only, so carol's entry
        // reaches neither of them.
        carol.method_6092(new class_1293(class_1294.field_5917, 600, 1));
        server.tick(1);

        for (class_3222 other : List.of(alice, bob)) {
            assertEquals(3, other.field_7520, other.method_5820());
        }
        assertEquals(List.of(SPEED), List.copyOf(alice.method_6026()));
        assertEquals(List.of(new class_1293(class_1294.field_5917, Integer.MAX_VALUE, 3), SPEED), List.copyOf(bob.method_6026()));
    }
}
