// Stand-in for the dedicated server's entry point with Fabric Loader: loads the mods that a
// fabric.mod.json on the classpath names, starts the stand-in server, fires command registration,
// then reads console lines from standard input, one action a line (see README.md).
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class Main {
    private static boolean modsLoaded;

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        MinecraftServer server = start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            try {
                run(server, line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: cannot do '" + line.trim() + "': " + e.getMessage());
            }
        }
    }

    /** Loads the mods (once a process, as the loader does), then starts a server and registers its commands. */
    public static MinecraftServer start() throws IOException, ReflectiveOperationException {
        if (!modsLoaded) {
            loadMods();
            modsLoaded = true;
        }
        MinecraftServer server = new MinecraftServer();
        // The mod reads neither the registry access nor the environment.
        CommandRegistrationCallback.EVENT.invoker().register(server.getCommandDispatcher(), null, null);
        return server;
    }

    /** Fabric Loader's part: onInitialize on each class under entrypoints.main of each fabric.mod.json. */
    private static void loadMods() throws IOException, ReflectiveOperationException {
        for (URL manifest : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(manifest.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                // Only entrypoints.main is read, each as a plain class name. Fabric Loader also
                // runs server entrypoints, accepts other entry forms such as method references,
                // and treats a manifest without entrypoints or main as having none. This stub
                // ignores server entrypoints and throws on such a manifest.
                for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
                }
            }
        }
    }

    /**
     * Only a line that starts with a slash runs as a command here. Minecraft's dedicated console
     * runs every line as a command, slash or not. The other first words (join, tick, status, a
     * player name) drive test actions that the real console does not have.
     */
    static void run(MinecraftServer server, String line) {
        String[] words = line.split("\\s+");
        if (line.isEmpty()) {
            return;
        } else if (line.startsWith("/")) {
            server.runCommand(line.substring(1));
        } else if (words[0].equals("join")) {
            server.join(words[1]);
        } else if (words[0].equals("tick")) {
            server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
        } else if (words[0].equals("status")) {
            System.out.print(server.status());
        } else {
            act(server, server.player(words[0]), words);
        }
    }

    private static void act(MinecraftServer server, class_3222 player, String[] words) {
        switch (words[1]) {
            case "health" -> player.method_6033(Float.parseFloat(words[2]));
            case "food" -> {
                player.method_7344().method_7580(Integer.parseInt(words[2]));
                player.method_7344().method_7581(Float.parseFloat(words[3]));
            }
            case "xp" -> player.method_14252(Integer.parseInt(words[2]));
            case "effect" -> player.method_6092(new class_1293(words[2].equals("haste") ? class_1294.field_5917 : new class_1291(words[2]),
                    600, words.length > 3 ? Integer.parseInt(words[3]) : 0));
            case "give" -> player.method_31548().method_5447(Integer.parseInt(words[2]), new class_1799(words[3], Integer.parseInt(words[4])));
            case "select" -> player.method_31548().field_7545 = Integer.parseInt(words[2]);
            case "move" -> player.method_20620(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "dimension" -> player.method_14251(server.world(words[2]), player.method_23317(), player.method_23318(), player.method_23321(),
                    player.method_36454(), player.method_36455());
            case "pearl" -> player.throwPearl(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "respawn" -> player.respawn();
            case "use", "attack", "break" -> {
                String action = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
                System.out.println(player.method_5820() + " " + action + ": " + player.click(action));
            }
            default -> throw new IllegalArgumentException("unknown action: " + words[1]);
        }
    }
}
