// Stand-in for Minecraft's StatusEffects (class_1294): the effect types the mod names.
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5917 = new class_1291("haste");
}
