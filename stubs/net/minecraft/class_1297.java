// Stand-in for Minecraft's Entity (class_1297): id, UUID, world, position, rotation and flags.
// Entering a world goes through class_3218's load, which fires ENTITY_LOAD.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId = 1;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    class_3218 world;
    double x;
    double y;
    double z;
    float yaw;
    float pitch;
    boolean onGround;
    boolean removed;
    boolean invisible;
    boolean invulnerable;
    private class_238 boundingBox;

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public String method_5820() {
        return uuid.toString();
    }

    public class_1937 method_37908() {
        return world;
    }

    /**
     * Gives null when no world is set here, while Minecraft's Entity always has a world and asks
     * it for the server.
     */
    public MinecraftServer method_5682() {
        return world == null ? null : world.getServer();
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_20620(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5859(double x, double y, double z) {
        method_20620(x, y, z);
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void method_5857(class_238 boundingBox) {
        this.boundingBox = boundingBox;
    }
}
