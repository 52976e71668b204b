/*
 * Checks that one tick after method_20620 moves the movement player, the other conjoined players
 * stand at the same coordinates.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class MovementTest extends ServerTest {
    /**
     * Compares all three coordinates as one list, so a failure shows every one of them, labelled
     * with method_5820.
     */
    static void assertAt(class_3222 player, double x, double y, double z) {
        assertEquals(List.of(x, y, z), List.of(player.method_23317(), player.method_23318(), player.method_23321()), player.method_5820());
    }

    @Test
    void theInteractTwinStandsWhereTheMovementTwinIs() {
        conjoinTwins();

        alice.method_20620(5.5, 70, -3.25);
        server.tick(1);

        assertAt(bob, 5.5, 70, -3.25);
    }

    @Test
    void theInteractAndAttackTripletsStandWhereTheMovementTripletIs() {
        conjoinTriplets();

        alice.method_20620(-8, 66, 12);
        server.tick(1);

        assertAt(bob, -8, 66, 12);
        assertAt(carol, -8, 66, 12);
    }
}
