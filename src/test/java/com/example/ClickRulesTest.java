/*
 * Checks, through the clicks helper, which of the six click kinds the mod lets each player make
 * once twins or triplets are conjoined, with one player left out of the group as a control.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Each row answers, in order: use item, use block, use entity, attack block, attack entity, break. */
class ClickRulesTest extends ServerTest {
    /**
     * The row for a player the mod does not restrict; NotConjoinedTest reuses it as its baseline.
     */
    static final String EVERYTHING = "pass pass pass pass pass allowed";

    @Test
    void theMovementTwinOnlyUsesEntitiesAndTheInteractTwinDoesAllElse() {
        conjoinTwins();

        // Alice passes only use entity and her break is cancelled, while bob's row is the mirror
        // image with a fail only on use entity.
        assertEquals("fail fail pass fail fail cancelled", clicks(alice));
        assertEquals("pass pass fail pass pass allowed", clicks(bob));
        assertEquals(EVERYTHING, clicks(carol));
    }

    @Test
    void eachTripletKeepsToItsRole() {
        conjoinTriplets();
        class_3222 dave = server.join("dave");

        assertEquals("fail fail pass fail fail cancelled", clicks(alice));
        // Unlike a twin, the interact triplet now also fails both attack kinds and has break
        // cancelled, because carol holds those.
        assertEquals("pass pass fail fail fail cancelled", clicks(bob));
        assertEquals("fail fail fail pass pass allowed", clicks(carol));
        assertEquals(EVERYTHING, clicks(dave));
    }
}
