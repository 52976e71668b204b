/*
 * Checks what each connection records after conjoining: destroy packets for the hidden players, a
 * player-list entry for alice, and scoreboard teams with set name-tag rules that hold the
 * conjoined players. A player who joins later must get the same packets, and the existing teams
 * must be reused.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class RenderTest extends ServerTest {
    /**
     * Builds the text a destroy packet prints for the player's method_5628 id, so the recorded
     * packet strings can be searched for it.
     */
    static String destroy(class_3222 player) {
        return "destroy entity " + player.method_5628();
    }

    @Test
    void othersLoseTheInteractTwinEveryoneListsTheMovementTwinAndALaterLoadReusesTheTeams() {
        conjoinTwins();

        assertTrue(packets(carol).contains(destroy(bob)));
        assertTrue(packets(alice).contains(destroy(bob)));
        assertTrue(packets(bob).contains(destroy(alice)));
        // Bob is hidden from others, but his own connection gets a destroy for alice and none for
        // himself.
        assertFalse(packets(bob).contains(destroy(bob)));
        for (class_3222 player : List.of(alice, bob, carol)) {
            assertTrue(packets(player).contains("player list add alice"), player.method_5820());
        }
        class_269 scoreboard = server.getScoreboard();
        class_268 hidden = scoreboard.method_1153("hidden");
        class_268 hiddenFromInteract = scoreboard.method_1153("hiddenFromInteract");
        // The two teams carry different field_ rules; both twins are placed in hiddenFromInteract,
        // not in hidden.
        assertEquals(class_270.class_272.field_1443, hidden.getNameTagVisibilityRule());
        assertEquals(class_270.class_272.field_1446, hiddenFromInteract.getNameTagVisibilityRule());
        assertSame(hiddenFromInteract, scoreboard.method_1164("alice"));
        assertSame(hiddenFromInteract, scoreboard.method_1164("bob"));

        class_3222 dave = server.join("dave");

        assertTrue(packets(dave).containsAll(List.of(destroy(bob), "player list add alice")));
        // assertSame and not equals: dave's join must reuse the same team objects instead of
        // making new ones.
        assertSame(hidden, scoreboard.method_1153("hidden"));
        assertSame(hiddenFromInteract, scoreboard.method_1153("hiddenFromInteract"));
    }

    @Test
    void othersLoseTheInteractAndAttackTripletsWhoAllLoseEachOther() {
        conjoinTriplets();
        class_3222 dave = server.join("dave");

        // Dave loses bob and carol but still gets alice listed, and each triplet gets destroy
        // packets for the other two.
        assertTrue(packets(dave).containsAll(List.of(destroy(bob), destroy(carol), "player list add alice")));
        assertTrue(packets(alice).containsAll(List.of(destroy(bob), destroy(carol))));
        assertTrue(packets(bob).containsAll(List.of(destroy(alice), destroy(carol))));
        assertTrue(packets(carol).containsAll(List.of(destroy(alice), destroy(bob))));
        class_268 hiddenFromOthers = server.getScoreboard().method_1153("hiddenFromOthers");
        assertEquals(class_270.class_272.field_1444, hiddenFromOthers.getNameTagVisibilityRule());
        for (class_3222 triplet : List.of(alice, bob, carol)) {
            assertSame(hiddenFromOthers, server.getScoreboard().method_1164(triplet.method_5820()));
        }
    }
}
