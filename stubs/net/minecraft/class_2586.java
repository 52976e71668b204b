// Stand-in for Minecraft's BlockEntity (class_2586): a block's stored data; only a parameter type here, the mod reads nothing from it.
package net.minecraft;

public class class_2586 {
}
