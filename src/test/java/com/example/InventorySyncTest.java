/*
 * Checks that slots written on one conjoined player reach the others after ticks, including two
 * players writing different slots in the same tick. It also checks that field_7545 set on the
 * movement player is copied to the rest, with bob's last packet reporting it. After Twin_split
 * nothing more is copied, and conjoining again keeps what alice holds.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class InventorySyncTest extends ServerTest {
    /**
     * Walks every slot index from zero up to expected's method_5439 and compares the two stacks
     * with class_1799.method_7973; the slot count comes from expected alone, and a failure names
     * actual's player and the slot.
     */
    static void assertSameInventory(class_3222 expected, class_3222 actual) {
        for (int slot = 0; slot < expected.method_31548().method_5439(); slot++) {
            assertTrue(class_1799.method_7973(expected.method_31548().method_5438(slot), actual.method_31548().method_5438(slot)),
                    actual.method_5820() + " slot " + slot);
        }
    }

    @Test
    void aTwinsChangeIsCopiedWholeAndTheSlotFollowsTheMovementTwin() {
        conjoinTwins();
        give(alice, 0, "stone", 5);
        give(alice, 40, "shield", 1);
        alice.method_31548().field_7545 = 4;
        // Clearing bob's sent list leaves packets(bob) holding only what this tick sends, so its
        // last entry can be checked.
        bob.field_13987.sent.clear();

        server.tick(1);

        assertSameInventory(alice, bob);
        assertEquals("shield x1", bob.method_31548().method_5438(40).toString());
        assertEquals(4, bob.method_31548().field_7545);
        assertEquals("selected slot 4", packets(bob).get(packets(bob).size() - 1));
    }

    @Test
    void anAttackTripletsChangeReachesTheOtherTwoAndBothFollowTheSlot() {
        conjoinTriplets();
        give(carol, 3, "sword", 1);
        // Alice, the movement triplet, sets field_7545 to 2 while carol writes slot 3, so both bob
        // and carol must take 2.
        alice.method_31548().field_7545 = 2;

        server.tick(1);

        assertSameInventory(carol, alice);
        assertSameInventory(carol, bob);
        for (class_3222 follower : new class_3222[] {bob, carol}) {
            assertEquals(2, follower.method_31548().field_7545);
            assertTrue(packets(follower).contains("selected slot 2"));
        }
    }

    @Test
    void twoSlotsTheTwinsChangeInOneTickBothReachTheOtherTwin() {
        conjoinTwins();
        give(alice, 1, "dirt", 2);
        give(bob, 2, "sand", 3);

        // Alice wrote slot 1 and bob slot 2 before these ticks; afterwards each twin must hold
        // both items.
        server.tick(2);

        assertSameInventory(alice, bob);
        assertEquals("sand x3", alice.method_31548().method_5438(2).toString());
        assertEquals("dirt x2", bob.method_31548().method_5438(1).toString());
    }

    @Test
    void twoSlotsTwoTripletsChangeInOneTickBothReachEveryone() {
        conjoinTriplets();
        give(bob, 1, "dirt", 2);
        give(carol, 2, "sand", 3);

        server.tick(2);

        for (class_3222 triplet : new class_3222[] {alice, bob, carol}) {
            assertEquals("dirt x2", triplet.method_31548().method_5438(1).toString(), triplet.method_5820());
            assertEquals("sand x3", triplet.method_31548().method_5438(2).toString(), triplet.method_5820());
        }
    }

    @Test
    void syncStopsAfterASplitAndTheNextConjoinKeepsWhatTheMovementTwinHolds() {
        conjoinTwins();
        give(bob, 3, "apple", 1);
        server.tick(2);
        // After the split, alice's stone in slot 0 must not reach bob.
        run("Twin_split");
        give(alice, 0, "stone", 5);

        server.tick(2);

        assertTrue(bob.method_31548().method_5438(0).isEmpty());
        conjoinTwins();
        // Conjoining again leaves alice with the apple bob put in slot 3 while they were joined.
        assertEquals("apple x1", alice.method_31548().method_5438(3).toString());
    }
}
