/*
 * Client entry point that binds the CORPSE entity type to CorpseEntityRenderer, so corpses are
 * drawn as a flat-lying player model.
 */
package com.evlelia.katilkim.client;

import com.evlelia.katilkim.client.render.CorpseEntityRenderer;
import com.evlelia.katilkim.entity.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class KatilKimClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.CORPSE, CorpseEntityRenderer::new);
    }
}
