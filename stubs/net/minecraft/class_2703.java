// Stand-in for Minecraft's PlayerListS2CPacket (class_2703) and its Action enum (class_5893): puts a
// player on the clients' player list.
package net.minecraft;

public class class_2703 implements class_2596 {
    private final class_5893 action;
    private final String playerName;

    public class_2703(class_5893 action, class_3222 player) {
        this.action = action;
        this.playerName = player.method_5820();
    }

    @Override
    public String toString() {
        return "player list " + action + " " + playerName;
    }

    public enum class_5893 {
        field_29136("add");

        private final String name;

        class_5893(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
