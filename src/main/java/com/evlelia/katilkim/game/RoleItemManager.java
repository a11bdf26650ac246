/*
 * Keeps role items in line while a game runs. giveRoleItems hands out bread and role gear at the
 * start of a round, and clearRoleItems strips them afterwards. The tick handler from register
 * deletes protected items lying in any world, then gives back a missing knife, OLUM_KORKUSU item
 * or gun. Items from other mods are resolved from registry ids, and the knife, gun and ammo are
 * given by running a give command.
 */
package com.evlelia.katilkim.game;

import com.evlelia.katilkim.KatilKimMod;
import com.evlelia.katilkim.item.ModItems;
import com.google.common.collect.Lists;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class RoleItemManager {

    /**
     * These ids are looked up in the item registry at each use, so an id whose mod is absent
     * resolves to the registry's default item instead of failing.
     */
    private static final class_2960 KNIFE_ID = class_2960.method_60655("farmersdelight", "netherite_knife");
    private static final class_2960 GUN_ID = class_2960.method_60655("pointblank", "deserteagle");
    private static final class_2960 AMMO_ID = class_2960.method_60655("pointblank", "ammo50ae");
    private static final class_2960 OLUM_KORKUSU_ID = class_2960.method_60655(KatilKimMod.MOD_ID, "olum_korkusu");

    public static void register() {
        // Runs after every server tick, but the whole body is skipped unless GAME_STATE reports an
        // active game.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!KatilKimMod.GAME_STATE.isGameActive()) {
                return;
            }

            // Order matters: a protected item a player just threw down is deleted first, so
            // enforcement then finds it missing and gives a fresh one in the same tick.
            cleanupDroppedProtectedItems(server);
            enforceImportantRoleItems(server);
            enforceCarrierHead(server);
        });
    }

    public static void giveRoleItems(class_3222 player) {
        // Every player gets 16 bread; a player whose role is neither KATIL nor DEDEKTIF gets
        // nothing else.
        giveBread(player);

        Role role = KatilKimMod.GAME_STATE.getRole(player);

        if (role == Role.KATIL) {
            // The knife is given without checking the inventory, while the OLUM_KORKUSU item is
            // given only when none is held.
            giveKillerKnife(player);
            if (!hasItem(player, OLUM_KORKUSU_ID)) {
                player.method_7270(new class_1799(ModItems.OLUM_KORKUSU));
            }
        } else if (role == Role.DEDEKTIF) {
            giveDetectiveGun(player);
            // Ammo is handed out only here; the tick enforcement gives back a missing gun but
            // never ammo.
            giveDetectiveAmmo(player, 8);
        }
    }

    public static void clearRoleItems(class_3222 player) {
        removeAllOf(player, KNIFE_ID);
        removeAllOf(player, GUN_ID);
        removeAllOf(player, AMMO_ID);
        removeAllOf(player, OLUM_KORKUSU_ID);
        // Heads and the bread from giveBread are cleared as well, and the DeathFearManager
        // cooldown is reset for the next round.
        removeAllOf(player, class_2960.method_60656("player_head"));
        removeAllVanilla(player, class_1802.field_8229);
        DeathFearManager.resetCooldown(player);
    }

    /**
     * Deletes item entities inside the dead player's bounding box grown by 4 blocks that hold a
     * protected role item or a head; bread and other drops stay. A null argument makes it return
     * at once.
     */
    public static void cleanupDeathDrops(MinecraftServer server, class_3222 deadPlayer) {
        if (server == null || deadPlayer == null) {
            return;
        }

        deadPlayer.method_37908()
                .method_8390(
                        class_1542.class,
                        deadPlayer.method_5829().method_1014(4.0),
                        itemEntity -> true
                )
                .forEach(itemEntity -> {
                    class_1799 stack = itemEntity.method_6983();
                    if (isProtectedRoleItem(stack) || stack.method_7909() == class_1802.field_8575) {
                        itemEntity.method_31472();
                    }
                });
    }

    /**
     * A KATIL missing the knife or the OLUM_KORKUSU item gets it again; a DEDEKTIF missing the gun
     * gets a new one.
     */
    private static void enforceImportantRoleItems(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            Role role = KatilKimMod.GAME_STATE.getRole(player);

            if (role == Role.KATIL) {
                if (!hasItem(player, KNIFE_ID)) {
                    giveKillerKnife(player);
                }
                if (!hasItem(player, OLUM_KORKUSU_ID)) {
                    player.method_7270(new class_1799(ModItems.OLUM_KORKUSU));
                }
                continue;
            }

            if (role == Role.DEDEKTIF) {
                if (!hasItem(player, GUN_ID)) {
                    giveDetectiveGun(player);
                }
            }
        }
    }

    /**
     * Only players that CorpseManager reports as carrying a corpse are handled; their head is
     * restored and extra copies are trimmed on every tick.
     */
    private static void enforceCarrierHead(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (CorpseManager.playerIsCarryingCorpse(player)) {
                CorpseManager.ensureCarrierHeadPresent(player);
                CorpseManager.trimExtraHeads(player);
            }
        }
    }

    // Removes role items and heads lying on the ground in every world
    private static void cleanupDroppedProtectedItems(MinecraftServer server) {
        // Resolved once per call and compared by identity. Unlike cleanupDeathDrops, this sweep
        // covers every entity in every world, with no radius.
        class_1792 knife = class_7923.field_41178.method_10223(KNIFE_ID);
        class_1792 gun = class_7923.field_41178.method_10223(GUN_ID);

        server.method_3738().forEach(world -> {
            // The entities are copied into a list first, so discarding some during the loop does
            // not change the collection being walked.
            for (class_1297 entity : Lists.newArrayList(world.method_27909())) {
                if (entity instanceof class_1542 itemEntity) {
                    class_1792 dropped = itemEntity.method_6983().method_7909();

                    if (dropped == knife
                            || dropped == gun
                            || dropped == ModItems.OLUM_KORKUSU
                            || dropped == class_1802.field_8575) {
                        itemEntity.method_31472();
                    }
                }
            }
        });
    }

    /**
     * Matches only the knife, gun and OLUM_KORKUSU item; heads are not included, so
     * cleanupDeathDrops checks for them itself.
     */
    private static boolean isProtectedRoleItem(class_1799 stack) {
        class_1792 item = stack.method_7909();
        return item == class_7923.field_41178.method_10223(KNIFE_ID)
                || item == class_7923.field_41178.method_10223(GUN_ID)
                || item == ModItems.OLUM_KORKUSU;
    }

    /**
     * Scans every inventory slot and then the cursor stack of the open screen handler, so an item
     * being dragged still counts as held.
     */
    private static boolean hasItem(class_3222 player, class_2960 itemId) {
        class_1792 target = class_7923.field_41178.method_10223(itemId);
        // An unregistered id resolves to air, so an item from a missing mod always counts as
        // absent.
        if (target == class_1802.field_8162) return false;

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960() && stack.method_7909() == target) {
                return true;
            }
        }
        return player.field_7512.method_34255().method_7909() == target;
    }

    private static void giveBread(class_3222 player) {
        player.method_7270(new class_1799(class_1802.field_8229, 16));
    }

    // Given through a command so the enchanted knife from another mod can be built from its id
    private static void giveKillerKnife(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        // The player's plain name is the target of the give, so the command hands the item to the
        // online player with that name.
        String command = "give "
                + player.method_5477().getString()
                + " farmersdelight:netherite_knife[enchantments={levels:{\"farmersdelight:backstabbing\":3,\"minecraft:sharpness\":4,\"minecraft:unbreaking\":3}}] 1";

        executeCommand(server, command);
    }

    private static void giveDetectiveGun(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        String command = "give "
                + player.method_5477().getString()
                + " pointblank:deserteagle 1";

        executeCommand(server, command);
    }

    private static void giveDetectiveAmmo(class_3222 player, int amount) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        String command = "give "
                + player.method_5477().getString()
                + " pointblank:ammo50ae " + amount;

        executeCommand(server, command);
    }

    private static void executeCommand(MinecraftServer server, String command) {
        // Uses the server's own command source, made silent and raised to permission level 4, so
        // the give runs whatever rights the player has.
        class_2168 source = server.method_3739().method_9217().method_9206(4);
        server.method_3734().method_44252(source, command);
    }

    /**
     * Empties every slot holding the item, a whole stack at a time; an unregistered id returns
     * early.
     */
    private static void removeAllOf(class_3222 player, class_2960 itemId) {
        class_1792 target = class_7923.field_41178.method_10223(itemId);
        if (target == class_1802.field_8162) return;

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960() && stack.method_7909() == target) {
                player.method_31548().method_5447(i, class_1799.field_8037);
            }
        }
    }

    /**
     * Works like removeAllOf but takes the item directly, so no registry lookup is needed.
     */
    private static void removeAllVanilla(class_3222 player, class_1792 item) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960() && stack.method_7909() == item) {
                player.method_31548().method_5447(i, class_1799.field_8037);
            }
        }
    }
}
