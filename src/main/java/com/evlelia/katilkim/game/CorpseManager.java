/*
 * Tracks corpse entities spawned for a dead player and their killer, and lets the killer carry one
 * as the victim's head item for a limited time. spawnCorpse creates the entity and a CorpseRecord
 * keyed by the entity's UUID. tryPickUpCorpse removes both, gives a head and moves the data into a
 * CarriedCorpse keyed by the carrier's UUID. A carry ends in tryPlaceCarriedCorpse,
 * handleCarrierDeath or the per-tick expiry check, and each of these spawns a new corpse whose
 * record is locked against another pickup. Both maps are static state shared by every call and
 * emptied by clearAll.
 */
package com.evlelia.katilkim.game;

import com.evlelia.katilkim.KatilKimMod;
import com.evlelia.katilkim.effect.ModEffects;
import com.evlelia.katilkim.entity.CorpseEntity;
import com.evlelia.katilkim.entity.ModEntities;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_9296;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;

public class CorpseManager {
    /**
     * The carry time limit is 20 ticks per second times 120, which is 2400 ticks, added to the
     * overworld time at pickup.
     */
    public static final int CARRY_TICKS = 20 * 120;

    /**
     * Keyed by corpse entity UUID; isCorpseEntity treats a CorpseEntity with no entry here as not
     * a corpse.
     */
    private static final Map<UUID, CorpseRecord> CORPSES = new HashMap<>();
    /**
     * Keyed by carrier UUID, with at most one entry per player because pickup refuses a second
     * corpse.
     */
    private static final Map<UUID, CarriedCorpse> CARRIED = new HashMap<>();

    public static void register() {
        // Expiry, effects and carrier checks all run from this end-of-tick hook, so without it a
        // carry never times out.
        ServerTickEvents.END_SERVER_TICK.register(CorpseManager::tickCarriedCorpses);
    }

    public static void spawnCorpse(
            class_3222 deadPlayer,
            class_3222 killer
    ) {
        // Corpses are created only in server worlds; otherwise nothing is spawned or recorded.
        if (!(deadPlayer.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        SkinData skinData = getSkinData(deadPlayer.method_7334());

        CorpseEntity corpseEntity = new CorpseEntity(
                ModEntities.CORPSE,
                serverWorld
        );

        corpseEntity.method_5808(
                deadPlayer.method_23317(),
                deadPlayer.method_23318(),
                deadPlayer.method_23321(),
                0.0F,
                0.0F
        );

        corpseEntity.setVictimUuid(deadPlayer.method_5667());
        corpseEntity.setVictimName(deadPlayer.method_5477().getString());
        corpseEntity.setTextureValue(skinData.value());
        corpseEntity.setTextureSignature(skinData.signature());

        // The record is built after spawning so it captures the entity's UUID and position as
        // spawned.
        serverWorld.method_8649(corpseEntity);

        // A fresh corpse starts unmoved and unlocked, so its killer may pick it up once.
        CorpseRecord record = new CorpseRecord(
                corpseEntity.method_5667(),
                deadPlayer.method_5667(),
                deadPlayer.method_5477().getString(),
                killer.method_5667(),
                serverWorld.method_27983(),
                corpseEntity.method_19538(),
                false,
                false,
                skinData.value(),
                skinData.signature()
        );

        CORPSES.put(corpseEntity.method_5667(), record);
    }

    public static boolean isCorpseEntity(class_1297 entity) {
        return entity instanceof CorpseEntity && CORPSES.containsKey(entity.method_5667());
    }

    public static boolean playerIsCarryingCorpse(class_3222 player) {
        return CARRIED.containsKey(player.method_5667());
    }

    /**
     * Gives the victim's head again only when the carrier holds no player heads at all; any player
     * head, even an unrelated one, counts.
     */
    public static void ensureCarrierHeadPresent(class_3222 player) {
        CarriedCorpse carried = CARRIED.get(player.method_5667());
        if (carried == null) {
            return;
        }

        int heads = countPlayerHeads(player);
        if (heads == 0) {
            class_1799 head = createPlayerHead(
                    carried.victimUuid(),
                    carried.victimName(),
                    carried.textureValue(),
                    carried.textureSignature()
            );
            player.method_7270(head);
        }
    }

    /**
     * Counts stacks, not items: the first player-head stack is kept whole and each later one is
     * cleared, so slots holding 3 and 1 leave 3.
     */
    public static void trimExtraHeads(class_3222 player) {
        int kept = 0;

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7960()) {
                continue;
            }

            if (stack.method_7909() == class_1802.field_8575) {
                kept++;
                if (kept > 1) {
                    player.method_31548().method_5447(i, class_1799.field_8037);
                }
            }
        }
    }

    public static class_1799 createPlayerHead(
            UUID uuid,
            String name,
            String textureValue,
            String textureSignature
    ) {
        class_1799 head = new class_1799(class_1802.field_8575);

        // A null or blank name falls back to a fixed default, which also appears in the item's
        // name.
        if (name == null || name.isBlank()) {
            name = "Corpse";
        }

        GameProfile profile = new GameProfile(uuid, name);

        // The texture property is added only when a value exists, and it is signed only when a
        // signature exists; with no value the profile carries no texture data.
        if (textureValue != null && !textureValue.isBlank()) {
            if (textureSignature != null && !textureSignature.isBlank()) {
                profile.getProperties().put(
                        "textures",
                        new Property("textures", textureValue, textureSignature)
                );
            } else {
                profile.getProperties().put(
                        "textures",
                        new Property("textures", textureValue)
                );
            }
        }

        // The profile component sets the head's skin, and the second component names the item
        // after the victim with a fixed suffix.
        head.method_57379(
                class_9334.field_49617,
                new class_9296(profile)
        );

        head.method_57379(
                class_9334.field_49631,
                class_2561.method_43470(name + " Kafası")
        );

        return head;
    }

    public static boolean tryPickUpCorpse(class_3222 player, class_1297 entity) {
        if (!(player.method_37908() instanceof class_3218 serverWorld)) {
            return false;
        }

        if (!isCorpseEntity(entity)) {
            return false;
        }

        CorpseRecord record = CORPSES.get(entity.method_5667());
        if (record == null) {
            return false;
        }

        // A test corpse is one where the player is both killer and victim while no game is active.
        // It skips the role and killer checks but not the locked and one-at-a-time checks.
        boolean isTestCorpse =
                record.killerUuid().equals(player.method_5667())
                        && record.victimUuid().equals(player.method_5667())
                        && !KatilKimMod.GAME_STATE.isGameActive();

        // A player whose role is not KATIL is refused with no message; a KATIL who did not make
        // this kill gets a message.
        if (!isTestCorpse && KatilKimMod.GAME_STATE.getRole(player) != Role.KATIL) {
            return false;
        }

        if (!isTestCorpse && !record.killerUuid().equals(player.method_5667())) {
            player.method_7353(class_2561.method_43470(
                    "Sadece kendi öldürdüğün cesedi taşıyabilirsin."
            ), false);
            return false;
        }

        // Every corpse placed or returned after a carry is locked, so each corpse can be carried
        // at most once.
        if (record.locked()) {
            player.method_7353(class_2561.method_43470(
                    "Bu ceset artık taşınamaz."
            ), false);
            return false;
        }

        if (playerIsCarryingCorpse(player)) {
            player.method_7353(class_2561.method_43470(
                    "Aynı anda sadece 1 ceset taşıyabilirsin."
            ), false);
            return false;
        }

        // The entity and its record are removed before the head is given; after this the corpse
        // exists only as the CarriedCorpse entry.
        removeCorpseEntity(serverWorld.method_8503(), record);

        class_1799 head = createPlayerHead(
                record.victimUuid(),
                record.victimName(),
                record.textureValue(),
                record.textureSignature()
        );
        player.method_7270(head);

        // The overworld clock is also what tickCarriedCorpses reads, so both compare the same time
        // in any dimension; a pickup at tick 1000 expires at 3400.
        long now = serverWorld.method_8503().method_30002().method_8510();

        CARRIED.put(
                player.method_5667(),
                new CarriedCorpse(
                        record.corpseEntityUuid(),
                        record.victimUuid(),
                        record.victimName(),
                        record.killerUuid(),
                        record.originalWorld(),
                        record.originalPos(),
                        now + CARRY_TICKS,
                        record.textureValue(),
                        record.textureSignature()
                )
        );

        return true;
    }

    public static boolean tryPlaceCarriedCorpse(class_3222 player, class_243 pos) {
        if (!(player.method_37908() instanceof class_3218 serverWorld)) {
            return false;
        }

        CarriedCorpse carried = CARRIED.get(player.method_5667());
        if (carried == null) {
            return false;
        }

        // Removes one item from the first player-head stack found, whatever profile that stack
        // carries.
        removeOnePlayerHead(player);

        CorpseEntity corpseEntity = new CorpseEntity(ModEntities.CORPSE, serverWorld);

        corpseEntity.method_5808(
                pos.field_1352,
                pos.field_1351,
                pos.field_1350,
                0.0F,
                0.0F
        );

        corpseEntity.setVictimUuid(carried.victimUuid());
        corpseEntity.setVictimName(carried.victimName());
        corpseEntity.setTextureValue(carried.textureValue());
        corpseEntity.setTextureSignature(carried.textureSignature());

        serverWorld.method_8649(corpseEntity);

        // The placed corpse keeps the world and position of the first death site rather than the
        // new spot, and it is locked against another pickup.
        CorpseRecord newRecord = new CorpseRecord(
                corpseEntity.method_5667(),
                carried.victimUuid(),
                carried.victimName(),
                carried.killerUuid(),
                carried.originalWorld(),
                carried.originalPos(),
                true,
                true,
                carried.textureValue(),
                carried.textureSignature()
        );

        CORPSES.put(corpseEntity.method_5667(), newRecord);
        CARRIED.remove(player.method_5667());

        return true;
    }

    public static void handleCarrierDeath(class_3222 player) {
        // Removing the entry first keeps the tick handler from also respawning this corpse.
        CarriedCorpse carried = CARRIED.remove(player.method_5667());
        if (carried == null) {
            return;
        }

        removeOnePlayerHead(player);
        respawnLockedCorpseAtOriginal(player.method_5682(), carried);
    }

    private static void tickCarriedCorpses(MinecraftServer server) {
        long now = server.method_30002().method_8510();

        Iterator<Map.Entry<UUID, CarriedCorpse>> iterator = CARRIED.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, CarriedCorpse> entry = iterator.next();
            UUID carrierUuid = entry.getKey();
            CarriedCorpse carried = entry.getValue();

            // Null means the carrier is not online on this server.
            class_3222 carrier = server.method_3760().method_14602(carrierUuid);

            // An offline, dead or spectating carrier loses the corpse back to its first death
            // site; a head can only be taken from a carrier who is still online.
            if (carrier == null || !carrier.method_5805() || carrier.method_7325()) {
                if (carrier != null) {
                    removeOnePlayerHead(carrier);
                }
                respawnLockedCorpseAtOriginal(server, carried);
                iterator.remove();
                continue;
            }

            // Duration 10, amplifier 0, its particles hidden and its icon shown. Because it is
            // reapplied every tick, it lasts while carrying and wears off within 10 ticks after.
            carrier.method_6092(new class_1293(
                    ModEffects.KAN_KOKUSU,
                    10,
                    0,
                    false,
                    false,
                    true
            ));

            if (carrier.method_37908() instanceof class_3218 serverWorld) {
                // Two dust bursts mark the carrier: a larger one of 8 particles lower on the body,
                // and a smaller one of 4 higher up.
                serverWorld.method_14199(
                        new class_2390(new Vector3f(0.35f, 0.00f, 0.00f), 1.4f),
                        carrier.method_23317(),
                        carrier.method_23323(0.45),
                        carrier.method_23321(),
                        8,
                        0.22,
                        0.10,
                        0.22,
                        0.0
                );

                serverWorld.method_14199(
                        new class_2390(new Vector3f(0.18f, 0.00f, 0.00f), 1.0f),
                        carrier.method_23317(),
                        carrier.method_23323(0.80),
                        carrier.method_23321(),
                        4,
                        0.15,
                        0.20,
                        0.15,
                        0.0
                );
            }

            // Expiry is checked after the effects, so the carrier still gets them on the last
            // tick; the iterator's remove keeps the loop valid while the map shrinks.
            if (now >= carried.expireAtTick()) {
                removeOnePlayerHead(carrier);
                respawnLockedCorpseAtOriginal(server, carried);
                iterator.remove();
            }
        }
    }

    private static void respawnLockedCorpseAtOriginal(
            MinecraftServer server,
            CarriedCorpse carried
    ) {
        // With no server or an unloaded original world nothing is spawned, and because callers
        // drop the carry entry anyway, the corpse is then in neither map.
        if (server == null) {
            return;
        }

        class_3218 world = server.method_3847(carried.originalWorld());
        if (world == null) {
            return;
        }

        CorpseEntity corpseEntity = new CorpseEntity(ModEntities.CORPSE, world);

        corpseEntity.method_5808(
                carried.originalPos().field_1352,
                carried.originalPos().field_1351,
                carried.originalPos().field_1350,
                0.0F,
                0.0F
        );

        corpseEntity.setVictimUuid(carried.victimUuid());
        corpseEntity.setVictimName(carried.victimName());
        corpseEntity.setTextureValue(carried.textureValue());
        corpseEntity.setTextureSignature(carried.textureSignature());

        world.method_8649(corpseEntity);

        // A returned corpse is locked like a placed one, so the killer cannot carry it again.
        CorpseRecord record = new CorpseRecord(
                corpseEntity.method_5667(),
                carried.victimUuid(),
                carried.victimName(),
                carried.killerUuid(),
                carried.originalWorld(),
                carried.originalPos(),
                true,
                true,
                carried.textureValue(),
                carried.textureSignature()
        );

        CORPSES.put(corpseEntity.method_5667(), record);
    }

    /**
     * Searches every world and discards the first entity with the corpse's UUID; the record is
     * removed even when no entity is found.
     */
    private static void removeCorpseEntity(MinecraftServer server, CorpseRecord record) {
        if (server == null) {
            return;
        }

        for (class_3218 world : server.method_3738()) {
            class_1297 entity = world.method_14190(record.corpseEntityUuid());
            if (entity != null) {
                entity.method_31472();
                break;
            }
        }

        CORPSES.remove(record.corpseEntityUuid());
    }

    /**
     * Sums item counts across stacks, unlike trimExtraHeads, which counts stacks.
     */
    private static int countPlayerHeads(class_3222 player) {
        int count = 0;

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7960()) {
                continue;
            }

            if (stack.method_7909() == class_1802.field_8575) {
                count += stack.method_7947();
            }
        }

        return count;
    }

    /**
     * Shrinks only the first player-head stack by one and writes an empty stack back when it runs
     * out; with no head it does nothing.
     */
    private static void removeOnePlayerHead(class_3222 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7960()) {
                continue;
            }

            if (stack.method_7909() == class_1802.field_8575) {
                stack.method_7934(1);
                if (stack.method_7960()) {
                    player.method_31548().method_5447(i, class_1799.field_8037);
                }
                return;
            }
        }
    }

    /**
     * Uses the first textures property. A null profile, a missing property, null fields or any
     * exception all give empty strings, which createPlayerHead treats as no texture.
     */
    private static SkinData getSkinData(GameProfile profile) {
        if (profile == null) {
            return new SkinData("", "");
        }

        try {
            Collection<Property> textures = profile.getProperties().get("textures");
            if (textures == null || textures.isEmpty()) {
                return new SkinData("", "");
            }

            Property property = textures.iterator().next();
            String value = property.value() == null ? "" : property.value();
            String signature = property.signature() == null ? "" : property.signature();

            return new SkinData(value, signature);
        } catch (Exception ignored) {
            return new SkinData("", "");
        }
    }

    public static void clearAll(MinecraftServer server) {
        if (server == null) {
            return;
        }

        for (class_3218 world : server.method_3738()) {
            // The entity list is copied so that discarding entities does not change the collection
            // being iterated.
            for (class_1297 entity : Lists.newArrayList(world.method_27909())) {
                if (isCorpseEntity(entity)) {
                    entity.method_31472();
                }
            }
        }

        // Every player head is cleared from each online player, including heads unrelated to
        // corpses.
        for (class_3222 player : server.method_3760().method_14571()) {
            removeAllHeads(player);
        }

        // The maps are cleared only after the loops, so isCorpseEntity still recognises corpses
        // while the worlds are swept.
        CORPSES.clear();
        CARRIED.clear();
    }

    private static void removeAllHeads(class_3222 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7960()) {
                continue;
            }

            if (stack.method_7909() == class_1802.field_8575) {
                player.method_31548().method_5447(i, class_1799.field_8037);
            }
        }
    }

    private record SkinData(String value, String signature) {
    }

    /**
     * originalWorld and originalPos always describe the first death site and are copied into every
     * later record.
     */
    public record CorpseRecord(
            UUID corpseEntityUuid,
            UUID victimUuid,
            String victimName,
            UUID killerUuid,
            class_5321<class_1937> originalWorld,
            class_243 originalPos,
            boolean movedOnce,
            boolean locked,
            String textureValue,
            String textureSignature
    ) {
    }

    /**
     * expireAtTick is in overworld time, matching the clock read by tickCarriedCorpses.
     */
    public record CarriedCorpse(
            UUID corpseEntityUuid,
            UUID victimUuid,
            String victimName,
            UUID killerUuid,
            class_5321<class_1937> originalWorld,
            class_243 originalPos,
            long expireAtTick,
            String textureValue,
            String textureSignature
    ) {
    }
}
