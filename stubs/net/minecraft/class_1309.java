// Stand-in for Minecraft's LivingEntity (class_1309): health, status effects and the death timer.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public int field_6213;
    private float health = 20.0f;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();

    public abstract class_1799 method_5998(class_1268 hand);

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = health;
    }

    /** Adds the effect, replacing any effect of the same type. */
    public boolean method_6092(class_1293 effect) {
        // Minecraft instead merges into an existing effect of the same type and can return false.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public boolean method_6012() {
        boolean hadAny = !effects.isEmpty();
        effects.clear();
        return hadAny;
    }
}
