// Stand-in for Minecraft's ItemStack (class_1799): an item id and a count; EMPTY holds nothing.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("air", 0);

    private final String item;
    private final int count;

    public class_1799(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return count <= 0 || item.equals("air");
    }

    public class_1799 method_7972() {
        return isEmpty() ? field_8037 : new class_1799(item, count);
    }

    /**
     * Compares only item and count, while Minecraft also compares the stacks' stored data.
     */
    public static boolean method_7973(class_1799 left, class_1799 right) {
        if (left.isEmpty() || right.isEmpty()) {
            return left.isEmpty() && right.isEmpty();
        }
        return left.item.equals(right.item) && left.count == right.count;
    }

    /**
     * Minecraft prints the count first, then the item.
     */
    @Override
    public String toString() {
        return item + " x" + count;
    }
}
