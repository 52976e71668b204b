// Stand-in for Minecraft's BlockHitResult (class_3965): where a use hit a block; only a parameter type here, the mod reads nothing from it.
package net.minecraft;

public class class_3965 {
}
