// Stand-in for Minecraft's Team (class_268): a scoreboard team with its collision and name-tag rules.
package net.minecraft;

public class class_268 extends class_270 {
    private final String name;
    /**
     * Both rules start as null here, while Minecraft's Team starts them at ALWAYS.
     */
    private class_271 collisionRule;
    private class_272 nameTagVisibilityRule;

    public class_268(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public class_271 getCollisionRule() {
        return collisionRule;
    }

    public class_272 getNameTagVisibilityRule() {
        return nameTagVisibilityRule;
    }

    public void method_1145(class_271 collisionRule) {
        this.collisionRule = collisionRule;
    }

    public void method_1149(class_272 nameTagVisibilityRule) {
        this.nameTagVisibilityRule = nameTagVisibilityRule;
    }
}
