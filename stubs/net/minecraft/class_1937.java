// Stand-in for Minecraft's World (class_1937): a world and the keys of the three worlds.
package net.minecraft;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>("minecraft:overworld");
    public static final class_5321<class_1937> field_25180 = new class_5321<>("minecraft:the_nether");
    public static final class_5321<class_1937> field_25181 = new class_5321<>("minecraft:the_end");

    private final class_5321<class_1937> key;

    protected class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }
}
