// Stand-in for Minecraft's AbstractTeam (class_270) and its CollisionRule (class_271) and name-tag
// VisibilityRule (class_272).
package net.minecraft;

public abstract class class_270 {
    public enum class_271 {
        field_1435
    }

    public enum class_272 {
        field_1443,
        field_1444,
        field_1446
    }
}
