// Stand-in for Minecraft's EnderPearlEntity (class_1684): a thrown pearl with an owner; on landing
// it is on the ground and removed.
package net.minecraft;

public class class_1684 extends class_1297 {
    private final class_1297 owner;

    public class_1684(class_1297 owner) {
        this.owner = owner;
    }

    public class_1297 method_24921() {
        return owner;
    }

    public void land(double x, double y, double z) {
        method_20620(x, y, z);
        onGround = true;
        removed = true;
    }
}
