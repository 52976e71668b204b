// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect type with a duration and an
// amplifier, equal by value.
package net.minecraft;

import java.util.Objects;

public class class_1293 {
    private final class_1291 type;
    private final int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1293(class_1293 instance) {
        this(instance.type, instance.duration, instance.amplifier);
    }

    public class_1291 method_5579() {
        return type;
    }

    /**
     * Compares only type, duration and amplifier, while Minecraft's equals also compares the
     * ambient, particle and icon flags.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_1293 other && type.equals(other.type) && duration == other.duration && amplifier == other.amplifier;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, duration, amplifier);
    }

    /**
     * Minecraft's toString gives the translation key, amplifier and duration instead.
     */
    @Override
    public String toString() {
        return type.id() + ":" + amplifier;
    }
}
