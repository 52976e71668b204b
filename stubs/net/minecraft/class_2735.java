// Stand-in for Minecraft's UpdateSelectedSlotS2CPacket (class_2735): moves a client's hotbar cursor.
package net.minecraft;

public class class_2735 implements class_2596 {
    private final int slot;

    public class_2735(int slot) {
        this.slot = slot;
    }

    @Override
    public String toString() {
        return "selected slot " + slot;
    }
}
