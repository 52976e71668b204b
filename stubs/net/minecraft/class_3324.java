// Stand-in for Minecraft's PlayerManager (class_3324): the online players, by UUID and by name.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Players are matched by exact, case-sensitive name here, while Minecraft's PlayerManager ignores
 * case.
 */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public void add(class_3222 player) {
        players.add(player);
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_5820().equals(name)) {
                return player;
            }
        }
        return null;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }
}
