// Stand-in for Minecraft's dedicated server (MinecraftServer): three worlds, the player manager,
// one scoreboard, the command dispatcher, and the actions its console drives (players joining,
// ticks, commands run as the console, status).
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_269 scoreboard = new class_269();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        for (class_5321<class_1937> key : new class_5321[] {class_1937.field_25179, class_1937.field_25180, class_1937.field_25181}) {
            worlds.put(key, new class_3218(this, key));
        }
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_269 getScoreboard() {
        return scoreboard;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return dispatcher;
    }

    /** A world by its name: overworld, the_nether or the_end. */
    public class_3218 world(String name) {
        for (class_3218 world : worlds.values()) {
            if (world.method_27983().toString().equals("minecraft:" + name)) {
                return world;
            }
        }
        throw new IllegalArgumentException("unknown world: " + name);
    }

    /** An online player by name. */
    public class_3222 player(String name) {
        class_3222 player = playerManager.method_14566(name);
        if (player == null) {
            throw new IllegalArgumentException("unknown player: " + name);
        }
        return player;
    }

    /** A player joins in the overworld at 0 64 0, with full health and food, and is loaded there. */
    public class_3222 join(String name) {
        class_3222 player = new class_3222(name);
        playerManager.add(player);
        // Unlike a real join, no ServerPlayConnectionEvents fire; only ENTITY_LOAD from the world
        // load.
        player.method_14251(method_3847(class_1937.field_25179), 0, 64, 0, 0, 0);
        return player;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only END_SERVER_TICK fires; a real server also fires START_SERVER_TICK and the world
            // tick events.
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        }
    }

    /** Runs a command line, without its slash, as the server console; an unknown line is an error. */
    public class_2168 runCommand(String command) {
        class_2168 source = new class_2168(this);
        try {
            dispatcher.execute(command, source);
        } catch (IllegalArgumentException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
        return source;
    }

    /** A line per player, then the packets each received since the last status, repeats folded with a count. */
    public String status() {
        StringBuilder out = new StringBuilder();
        for (class_3222 player : playerManager.method_14571()) {
            out.append(player.describe()).append('\n');
        }
        for (class_3222 player : playerManager.method_14571()) {
            Map<String, Integer> packets = new LinkedHashMap<>();
            for (class_2596 packet : player.field_13987.sent) {
                packets.merge(packet.toString(), 1, Integer::sum);
            }
            player.field_13987.sent.clear();
            packets.forEach((packet, count) -> out.append(player.method_5820()).append(" <- ").append(packet)
                    .append(count > 1 ? " (x" + count + ")" : "").append('\n'));
        }
        return out.toString();
    }
}
