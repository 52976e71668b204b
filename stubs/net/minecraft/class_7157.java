// Stand-in for Minecraft's CommandRegistryAccess (class_7157): handed to CommandRegistrationCallback;
// the mod reads nothing from it.
package net.minecraft;

public final class class_7157 {
}
