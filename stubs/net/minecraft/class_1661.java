// Stand-in for Minecraft's PlayerInventory (class_1661): 41 slots (36 main, 4 armour, 1 off hand)
// and the selected hotbar slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public int field_7545;
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        method_5448();
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    public void method_5448() {
        Arrays.fill(stacks, class_1799.field_8037);
    }
}
