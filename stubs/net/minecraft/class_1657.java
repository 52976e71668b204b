// Stand-in for Minecraft's PlayerEntity (class_1657): name, XP level, inventory, hunger, and the
// messages sent to the player, which are kept and printed as [NAME] TEXT.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    public int field_7520;
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();

    protected class_1657(String name) {
        this.name = name;
    }

    @Override
    public String method_5820() {
        return name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_269 method_7327() {
        return method_5682().getScoreboard();
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.field_7545 : 40);
    }

    /**
     * The overlay flag is ignored here; in Minecraft true shows the text on the action bar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
        System.out.println("[" + name + "] " + message.getString());
    }
}
