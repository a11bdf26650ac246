// Stand-in for the start of a Minecraft 1.21.1 server with Fabric Loader (stubs/, not Mojang's or FabricMC's code).
// It does the loader's part (reads fabric.mod.json, calls the entrypoints) and turns typed lines into what the server
// and its players would do; README.md lists the lines.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_3965;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Main {
    /** Items of the other mods that the server's pack carries (Farmer's Delight, Point Blank), as plain items. */
    private static final List<String> OTHER_MODS_ITEMS = List.of("farmersdelight:netherite_knife", "pointblank:deserteagle", "pointblank:ammo50ae");

    private static MinecraftServer server;
    private static class_310 client;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, UTF_8));
        Class.forName(class_1294.class.getName()); // the vanilla effects
        OTHER_MODS_ITEMS.forEach(class_1802::register); // after the vanilla items, which class_1802 loads first
        loadMods();
        server = new MinecraftServer();
        client.connect(server);
        System.out.println("Done: the server is running; type a line (see README.md).");

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                run(line.strip());
            } catch (RuntimeException exception) {
                System.out.println("error: " + exception);
            }
        }
    }

    private static void loadMods() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            mods.add(readJson(url));
        }
        for (JsonObject mod : mods) {
            String id = mod.get("id").getAsString();
            System.out.println("Loading mod " + id);
            URL language = Main.class.getClassLoader().getResource("assets/" + id + "/lang/en_us.json");
            if (language != null) {
                readJson(language).entrySet().forEach(entry -> class_5250.TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
            }
            // Each mod's main entrypoints run right after its own language file is read, one mod
            // at a time; Fabric Loader runs the main entrypoints only once every mod is loaded.
            for (Object entrypoint : entrypoints(mod, "main")) {
                ((ModInitializer) entrypoint).onInitialize();
            }
        }
        client = new class_310();
        // Client entrypoints run here as well, although commands register as they would on a
        // dedicated server, where Fabric Loader never runs them.
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    private static JsonObject readJson(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) throws ReflectiveOperationException {
        List<Object> instances = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(kind)) {
            for (JsonElement className : entrypoints.getAsJsonArray(kind)) {
                // Only plain class names are handled, and each needs a public no-argument
                // constructor; Fabric also accepts field or method references written with :: and
                // object entries that name an adapter.
                instances.add(Class.forName(className.getAsString()).getConstructor().newInstance());
            }
        }
        return instances;
    }

    private static void run(String line) {
        String[] words = line.split(" +");
        class_3324 players = server.method_3760();
        switch (words[0]) {
            case "join" -> join(words);
            case "op" -> players.addToOperators(player(words[1]));
            case "leave" -> players.disconnect(player(words[1]));
            case "player" -> printPlayer(player(words[1]));
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "entities" -> printEntities();
            case "reload" -> reload();
            case "render" -> client.render(server);
            default -> {
                if (line.startsWith("/")) {
                    server.method_3734().method_44252(server.method_3739(), line);
                } else {
                    act(player(words[0]), words, line);
                }
            }
        }
    }

    private static class_3222 player(String name) {
        class_3222 player = server.method_3760().getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name + " is online");
        }
        return player;
    }

    private static void join(String[] words) {
        String name = words[1];
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8)), name);
        if (words.length > 2) {
            profile.getProperties().put("textures", words.length > 3 ? new Property("textures", words[2], words[3]) : new Property("textures", words[2]));
        }
        server.method_3760().connect(profile);
    }

    /** A line that a player types or does: "<name> /<command>", "<name> use 0", ... */
    private static void act(class_3222 player, String[] words, String line) {
        class_1661 inventory = player.method_31548();
        switch (words[1]) {
            case "tp" -> player.method_5814(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "mode" -> player.method_7336(class_1934.byName(words[2]));
            case "sneak" -> player.setSneaking(words[2].equals("on"));
            case "use" -> {
                inventory.selectedSlot = Integer.parseInt(words[2]);
                class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808);
                // After a PASS, the held item's use is called directly, with no cooldown or
                // spectator check; Minecraft's server returns without calling it while the item is
                // cooling down or the player is a spectator.
                if (result.result() == class_1269.field_5811) {
                    player.method_5998(class_1268.field_5808).method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
                }
            }
            case "useentity" -> {
                class_1297 entity = entities().get(Integer.parseInt(words[2]));
                if (entity.method_5863()) {
                    UseEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, entity, null);
                } else {
                    System.out.println("#" + words[2] + " can't be clicked");
                }
            }
            case "useblock" -> {
                class_2338 pos = new class_2338(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                class_2350 side = class_2350.byName(words[5]);
                class_243 hit = new class_243(pos.method_10263() + 0.5 + side.offsetX * 0.5,
                        pos.method_10264() + 0.5 + side.offsetY * 0.5, pos.method_10260() + 0.5 + side.offsetZ * 0.5);
                // The block itself is never used after a PASS here; in Minecraft the callback is
                // followed by the block's own use and then the held item's use.
                UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, new class_3965(hit, side, pos));
            }
            case "drop" -> {
                int slot = Integer.parseInt(words[2]);
                class_1799 stack = inventory.method_5438(slot);
                inventory.method_5447(slot, class_1799.field_8037);
                if (!stack.method_7960()) {
                    player.method_7328(stack, true);
                }
            }
            case "hit" -> {
                class_3222 victim = player(words[2]);
                if (!victim.damage(new class_1282(player), Float.parseFloat(words[3]))) {
                    System.out.println("[damage] cancelled");
                } else if (!victim.method_5805()) {
                    // The dead player respawns at once here; in Minecraft the server waits for the
                    // client to ask for a respawn.
                    server.method_3760().respawnPlayer(victim);
                }
            }
            default -> {
                if (!words[1].startsWith("/")) {
                    throw new IllegalArgumentException("unknown line: " + line);
                }
                int level = server.method_3760().isOperator(player) ? 4 : 0;
                server.method_3734().method_44252(new class_2168(server, player, level, false), line.substring(line.indexOf('/')));
            }
        }
    }

    private static void printPlayer(class_3222 player) {
        class_1702 hunger = player.method_7344();
        System.out.println(player.method_5477().getString() + ": health " + player.getHealth() + ", food " + hunger.foodLevel
                + ", saturation " + hunger.saturationLevel + ", " + player.getGameMode().modeName
                + (player.method_5805() ? ", alive" : ", dead") + ", at " + player.method_19538());
        StringBuilder effects = new StringBuilder("  effects:");
        player.effects.values().forEach(effect ->
                effects.append(' ').append(class_7923.field_41174.getId(effect.effect.value())).append(' ').append(effect.duration).append('t'));
        System.out.println(effects);
        StringBuilder cooldowns = new StringBuilder("  cooldowns:");
        player.method_7357().cooldowns.forEach((item, ticks) -> cooldowns.append(' ').append(item).append(' ').append(ticks).append('t'));
        System.out.println(cooldowns);
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (!inventory.method_5438(slot).method_7960()) {
                System.out.println("  " + slot + ": " + describe(inventory.method_5438(slot)));
            }
        }
    }

    /** Count, item id, name, and the other components. */
    private static String describe(class_1799 stack) {
        StringBuilder text = new StringBuilder(stack.method_7947() + " " + stack.method_7909() + " " + stack.getName());
        stack.getComponents().forEach((type, value) -> {
            if (type != class_9334.field_49631) {
                text.append(' ').append(type.id()).append('=').append(value);
            }
        });
        return text.toString();
    }

    /** Every entity but the players, in every world, in the order that "entities" numbers them. */
    private static List<class_1297> entities() {
        List<class_1297> entities = new ArrayList<>();
        server.method_3738().forEach(world -> world.method_27909().forEach(entity -> {
            if (!(entity instanceof class_1657)) {
                entities.add(entity);
            }
        }));
        return entities;
    }

    private static void printEntities() {
        List<class_1297> entities = entities();
        for (int i = 0; i < entities.size(); i++) {
            class_1297 entity = entities.get(i);
            String detail = entity instanceof class_1542 item
                    ? describe(item.method_6983()) + (item.neverDespawns() ? ", never despawns" : "")
                    : entity.writeCustomNbt().toString();
            System.out.println("#" + i + " " + entity.getType() + " at " + entity.method_19538() + " " + detail);
        }
    }

    /** Every entity but the players is saved and loaded again, as across a restart. */
    private static void reload() {
        for (class_1297 entity : entities()) {
            class_2487 nbt = entity.writeNbt();
            entity.method_31472();
            class_1297 loaded = entity.getType().create(entity.method_37908());
            loaded.readNbt(nbt);
            entity.method_37908().method_8649(loaded);
        }
    }

    private static void tick(int ticks) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, UTF_8));
        try {
            for (int i = 0; i < ticks; i++) {
                server.tick();
            }
        } finally {
            System.setOut(console);
        }
        printCollapsed(printed.toString(UTF_8).lines().toList());
    }

    /** Prints the lines; a line, or a block of up to four, repeated in a row prints once, followed by (×N). */
    private static void printCollapsed(List<String> lines) {
        int start = 0;
        while (start < lines.size()) {
            int blockSize = 1;
            int repeats = 1;
            for (int size = 1; size <= 4; size++) {
                int count = 1;
                while (start + (count + 1) * size <= lines.size()
                        && lines.subList(start, start + size).equals(lines.subList(start + count * size, start + (count + 1) * size))) {
                    count++;
                }
                if (count > 1 && count * size > repeats * blockSize) {
                    blockSize = size;
                    repeats = count;
                }
            }
            lines.subList(start, start + blockSize).forEach(System.out::println);
            if (repeats > 1) {
                System.out.println("(×" + repeats + ")");
            }
            start += blockSize * repeats;
        }
    }
}
