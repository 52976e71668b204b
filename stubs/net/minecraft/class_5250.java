// Stand-in for Minecraft's MutableText (class_5250): a plain-text message.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;

    public class_5250(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }
}
