package com.example;

import com.example.triplets.handlers.TripletInventorySyncHandlers;
import com.example.twins.handlers.TwinInventorySyncHandlers;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the stand-in server as its console does (fabric.mod.json, onInitialize, command
 * registration) with alice, bob and carol online, after clearing the mod's roles and flags left
 * by an earlier test in the same JVM.
 */
abstract class ServerTest {
    /**
     * The order here sets the word order of every clicks() row in ClickRulesTest.
     */
    static final String[] CLICKS = {"use item", "use block", "use entity", "attack block", "attack entity", "break"};

    MinecraftServer server;
    class_3222 alice;
    class_3222 bob;
    class_3222 carol;

    @BeforeEach
    void startServer() throws Exception {
        // These static fields outlive one test in the same JVM, so they are reset before the
        // server starts.
        SiameseMod.isConjoinedTwins = false;
        SiameseMod.isConjoinedTriplets = false;
        SiameseMod.movementController = null;
        SiameseMod.interactionController = null;
        SiameseMod.attackController = null;
        TwinInventorySyncHandlers.syncInventory = false;
        TripletInventorySyncHandlers.syncInventory = false;
        server = Main.start();
        alice = server.join("alice");
        bob = server.join("bob");
        carol = server.join("carol");
    }

    class_2168 run(String command) {
        return server.runCommand(command);
    }

    /** Alice moves, bob interacts; two ticks let the sync handlers settle on the new pair. */
    void conjoinTwins() {
        run("Twin_movement alice");
        run("Twin_interact bob");
        run("Twin_conjoin");
        // Each test below relies on these two ticks having passed before its own changes.
        server.tick(2);
    }

    /** Alice moves, bob interacts, carol attacks; two ticks let the sync handlers settle. */
    void conjoinTriplets() {
        run("Triplet_movement alice");
        run("Triplet_interact bob");
        run("Triplet_attack carol");
        run("Triplet_conjoin");
        server.tick(2);
    }

    static void give(class_3222 player, int slot, String item, int count) {
        player.method_31548().method_5447(slot, new class_1799(item, count));
    }

    static List<String> packets(class_3222 player) {
        // Packets are compared by toString, so assertions depend on the stub's text for each.
        return player.field_13987.sent.stream().map(Object::toString).toList();
    }

    /** What the mod decides for each of CLICKS, in order. */
    static String clicks(class_3222 player) {
        StringBuilder out = new StringBuilder();
        for (String click : CLICKS) {
            // Adds a single space between words, with none before the first.
            out.append(out.length() == 0 ? "" : " ").append(player.click(click));
        }
        return out.toString();
    }
}
