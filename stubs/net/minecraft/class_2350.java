// Stand-in for Minecraft's Direction (class_2350): the face of a block; only a parameter type here, the mod reads nothing from it.
package net.minecraft;

public enum class_2350 {
}
