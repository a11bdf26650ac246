/*
 * Handles reading the BUYUK_SIR item and keeps paper items away from killers and in the world. The
 * use hook lets any non-KATIL player in an active game start the paper event through PaperManager
 * and uses up one item. A tick hook removes every paper from each KATIL's inventory slots during
 * an active game, and then, in every world, calls method_35190 on every item entity holding any
 * paper.
 */
package com.evlelia.katilkim.game;

import com.evlelia.katilkim.KatilKimMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class PaperEvents {
    public static void register() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);

            // Any other item gets the unchanged pass result, so other handlers and normal use
            // still run.
            if (!PaperManager.isBigSecret(stack)) {
                return class_1271.method_22430(stack);
            }

            // The client side reports the same result as a server trigger without doing anything;
            // the real work only runs on the server.
            if (world.method_8608()) {
                return class_1271.method_22427(stack);
            }

            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1271.method_22430(stack);
            }

            if (!KatilKimMod.GAME_STATE.isGameActive()) {
                // A KATIL or a use outside an active game gets the refusing result and keeps the
                // item.
                return class_1271.method_22431(stack);
            }

            Role role = KatilKimMod.GAME_STATE.getRole(serverPlayer);
            if (role == Role.KATIL) {
                return class_1271.method_22431(stack);
            }

            // triggerPaperEvent does nothing if the event already fired, but the item below is
            // still used up.
            PaperManager.triggerPaperEvent(serverPlayer.method_5682());
            if (!serverPlayer.method_7337()) {
                stack.method_7934(1);
            }
            return class_1271.method_22427(stack);
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (KatilKimMod.GAME_STATE.isGameActive()) {
                for (class_3222 player : server.method_3760().method_14571()) {
                    if (KatilKimMod.GAME_STATE.getRole(player) == Role.KATIL) {
                        for (int i = 0; i < player.method_31548().method_5439(); i++) {
                            class_1799 stack = player.method_31548().method_5438(i);
                            if (PaperManager.isAnyPaper(stack)) {
                                // The copy is taken before the slot is set empty, because the
                                // slot's stack is what gets replaced; the copy is what method_7328
                                // receives.
                                class_1799 copy = stack.method_7972();
                                player.method_31548().method_5447(i, class_1799.field_8037);
                                player.method_7328(copy, false);
                            }
                        }
                    }
                }
            }

            // Paper items lying in any world never despawn
            server.method_3738().forEach(world -> {
                for (class_1297 entity : world.method_27909()) {
                    if (entity instanceof class_1542 itemEntity && PaperManager.isAnyPaper(itemEntity.method_6983())) {
                        itemEntity.method_35190();
                    }
                }
            });
        });
    }
}
