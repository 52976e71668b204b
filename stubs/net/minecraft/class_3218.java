// Stand-in for Minecraft's ServerWorld (class_3218): a world of the stand-in server; an entity
// added to it fires ENTITY_LOAD.
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void load(class_1297 entity) {
        entity.world = this;
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }
}
