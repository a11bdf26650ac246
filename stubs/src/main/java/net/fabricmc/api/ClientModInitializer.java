// Stand-in for Fabric Loader's ClientModInitializer (stubs/, not FabricMC's code).
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
