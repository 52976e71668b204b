// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player of the stand-in server, with
// its network handler, teleports between worlds, and the actions the console drives (throwing a
// pearl, respawning, using and attacking, breaking a block, describing itself for status).
package net.minecraft;

import java.util.StringJoiner;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244();

    public class_3222(String name) {
        super(name);
    }

    public class_3218 method_51469() {
        return world;
    }

    /** Moves the player; into another world it is loaded there, within its own world it only moves. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        method_20620(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        if (world != this.world) {
            world.load(this);
        }
    }

    public void method_14252(int level) {
        field_7520 = level;
    }

    /** Throws an ender pearl: it is loaded into this player's world, then lands at x y z. */
    public class_1684 throwPearl(double x, double y, double z) {
        class_1684 pearl = new class_1684(this);
        pearl.method_20620(this.x, this.y, this.z);
        world.load(pearl);
        pearl.land(x, y, z);
        return pearl;
    }

    /** Comes back after a death at full health, is loaded again, then AFTER_RESPAWN fires. */
    public void respawn() {
        method_6033(20.0f);
        method_7344().method_7580(20);
        method_7344().method_7581(5.0f);
        world.load(this);
        // Fabric passes the old and a new player object; this stub passes the same one twice, so
        // all state carries over.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(this, this, false);
    }

    /** Fires the callback for "use item|block|entity", "attack block|entity" or "break" and tells what it decided. */
    public String click(String action) {
        class_1268 hand = class_1268.field_5808;
        return switch (action) {
            case "use item" -> UseItemCallback.EVENT.invoker().interact(this, world, hand).method_5467().toString();
            case "use block" -> UseBlockCallback.EVENT.invoker().interact(this, world, hand, null).toString();
            case "use entity" -> UseEntityCallback.EVENT.invoker().interact(this, world, hand, null, null).toString();
            case "attack block" -> AttackBlockCallback.EVENT.invoker().interact(this, world, hand, null, null).toString();
            case "attack entity" -> AttackEntityCallback.EVENT.invoker().interact(this, world, hand, null, null).toString();
            case "break" -> PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, this, null, null, null) ? "allowed" : "cancelled";
            default -> throw new IllegalArgumentException("unknown action: " + action);
        };
    }

    /** The player's status line: its name, then key=value pairs. */
    public String describe() {
        StringJoiner items = new StringJoiner(", ", "[", "]");
        for (int slot = 0; slot < method_31548().method_5439(); slot++) {
            class_1799 stack = method_31548().method_5438(slot);
            if (!stack.isEmpty()) {
                items.add(slot + ":" + stack);
            }
        }
        class_268 team = method_7327().method_1164(method_5820());
        return method_5820() + " world=" + world.method_27983() + " pos=" + x + "," + y + "," + z
                + " health=" + method_6032() + " food=" + method_7344().method_7586()
                + " saturation=" + method_7344().method_7589() + " xp=" + field_7520
                + " slot=" + method_31548().field_7545 + " effects=" + method_6026() + " items=" + items
                + " team=" + (team == null ? "none" : team.getName())
                + " invisible=" + invisible + " invulnerable=" + invulnerable;
    }
}
