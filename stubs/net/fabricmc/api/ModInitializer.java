// Stand-in for Fabric Loader's ModInitializer: the loader calls onInitialize on each class that a
// mod's fabric.mod.json lists under entrypoints.main (see net.minecraft.server.Main).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
