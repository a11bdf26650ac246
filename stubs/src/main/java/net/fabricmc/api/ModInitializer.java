// Stand-in for Fabric Loader's ModInitializer (stubs/, not FabricMC's code).
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
