/*
 * Hooks two use events on the server side to start and end carrying a corpse. Sneak-using a
 * recorded corpse entity asks CorpseManager to pick it up. Any block use by a player who is
 * carrying a corpse asks CorpseManager to place it on that block. Each handler returns a pass
 * result when its checks fail or the manager declines, so normal interaction goes on; it returns
 * success only when the manager acted.
 */
package com.evlelia.katilkim.game;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public class CorpseEvents {
    public static void register() {
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Client worlds pass, so pickup runs only once, on the server.
            if (world.method_8608()) {
                return class_1269.field_5811;
            }

            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }

            // Pickup needs sneaking, unlike placement below, which fires on any block use while
            // carrying.
            if (!serverPlayer.method_5715()) {
                return class_1269.field_5811;
            }

            if (!CorpseManager.isCorpseEntity(entity)) {
                return class_1269.field_5811;
            }

            boolean success = CorpseManager.tryPickUpCorpse(serverPlayer, entity);
            return success ? class_1269.field_21466 : class_1269.field_5811;
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.method_8608()) {
                return class_1269.field_5811;
            }

            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }

            if (!CorpseManager.playerIsCarryingCorpse(serverPlayer)) {
                return class_1269.field_5811;
            }

            if (!(hitResult instanceof class_3965 blockHitResult)) {
                return class_1269.field_5811;
            }

            class_2350 side = blockHitResult.method_17780();
            class_243 hitPos = blockHitResult.method_17784();

            class_243 spawnPos;
            // On the top face the corpse lands at the exact hit point, raised to the block's top
            // surface. On any other face it is centred on the block and set on top of it, so
            // clicking the side of the block at 10, 64, -3 gives 10.5, 65.0, -2.5.
            if (side == class_2350.field_11036) {
                spawnPos = new class_243(hitPos.field_1352, blockHitResult.method_17777().method_10264() + 1.0, hitPos.field_1350);
            } else {
                spawnPos = new class_243(
                        blockHitResult.method_17777().method_10263() + 0.5,
                        blockHitResult.method_17777().method_10264() + 1.0,
                        blockHitResult.method_17777().method_10260() + 0.5
                );
            }

            boolean success = CorpseManager.tryPlaceCarriedCorpse(serverPlayer, spawnPos);
            return success ? class_1269.field_21466 : class_1269.field_5811;
        });
    }
}
