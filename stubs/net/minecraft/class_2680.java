// Stand-in for Minecraft's BlockState (class_2680): a block's state; only a parameter type here, the mod reads nothing from it.
package net.minecraft;

public class class_2680 {
}
