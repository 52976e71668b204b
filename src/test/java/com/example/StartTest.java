/*
 * Boots a server without ServerTest's setup and checks that the dispatcher's root holds exactly
 * nine command names, the twin and triplet sets.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.brigadier.tree.CommandNode;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theLoaderFindsTheEntrypointWhoseInitialiserRegistersTheNineCommands() throws Exception {
        MinecraftServer server = Main.start();

        // Collecting the names into a set makes the check ignore the order in which the commands
        // were registered.
        Set<String> commands = server.getCommandDispatcher().getRoot().getChildren().stream()
                .map(CommandNode::getName).collect(Collectors.toSet());
        assertEquals(Set.of("Twin_movement", "Twin_interact", "Twin_conjoin", "Twin_split", "Triplet_movement",
                "Triplet_interact", "Triplet_attack", "Triplet_conjoin", "Triplet_split"), commands);
    }
}
