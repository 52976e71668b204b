// Stand-in for Minecraft's EntitiesDestroyS2CPacket (class_2716): removes entities, by id, from a client.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public class class_2716 implements class_2596 {
    private final int[] entityIds;

    public class_2716(int... entityIds) {
        this.entityIds = entityIds;
    }

    @Override
    public String toString() {
        return "destroy entity " + Arrays.stream(entityIds).mapToObj(String::valueOf).collect(Collectors.joining(" "));
    }
}
