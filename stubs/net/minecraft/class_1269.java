// Stand-in for Minecraft's ActionResult (class_1269): PASS lets an action go on, FAIL stops it.
package net.minecraft;

public enum class_1269 {
    field_5811("pass"),
    field_5814("fail");

    private final String name;

    class_1269(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
