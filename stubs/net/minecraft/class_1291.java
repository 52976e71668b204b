// Stand-in for Minecraft's StatusEffect (class_1291): an effect type, known by its id.
package net.minecraft;

public record class_1291(String id) {
}
