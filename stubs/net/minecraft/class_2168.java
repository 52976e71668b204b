// Stand-in for Minecraft's ServerCommandSource (class_2168): the console (permission level 4) or
// another source of a given level running a command; its feedback and errors are kept and printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    public final List<String> feedback = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();
    private final MinecraftServer server;
    private final int permissionLevel;

    public class_2168(MinecraftServer server) {
        this(server, 4);
    }

    public class_2168(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    /**
     * broadcastToOps is ignored here; in Minecraft true also relays the feedback to operators.
     */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        String message = feedbackSupplier.get().getString();
        feedback.add(message);
        System.out.println(message);
    }

    public void method_9213(class_2561 message) {
        errors.add(message.getString());
        System.out.println("error: " + message.getString());
    }
}
