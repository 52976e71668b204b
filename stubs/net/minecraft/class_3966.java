// Stand-in for Minecraft's EntityHitResult (class_3966): where a use or attack hit an entity; only a parameter type here, the mod reads nothing from it.
package net.minecraft;

public class class_3966 {
}
