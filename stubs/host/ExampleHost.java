// The example host: it plays the game's part for the mod in one process, a single-player world
// with one player, on the stand-in for Minecraft and Fabric beside it. It holds no mod logic.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.invoke.MethodHandles;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1869;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.server.MinecraftServer;

public final class ExampleHost {
    /** The game loads its mods once a process, whatever worlds it then opens. */
    private static boolean modLoaded;

    public final MinecraftServer server;
    public final class_3222 player;
    private final class_3218 world;

    /** Starts a server on the world folder, with the client's player on it. */
    public ExampleHost(Path worldFolder) throws Exception {
        if (!modLoaded) {
            loadMod();
            modLoaded = true;
        }
        server = new MinecraftServer(worldFolder);
        server.start();
        FabricItemGroupEntries combat = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).fire(listener -> listener.modifyEntries(combat));
        System.out.println("Combat tab: " + combat.stream().map(class_7923.field_41178::method_10221).toList());
        world = server.method_3847(class_1937.field_25179);
        player = new class_3222(server, "Player");
        server.method_3760().method_14571().add(player);
        class_310.method_1551().field_1724 = player;
    }

    /** Runs the main entrypoints of fabric.mod.json, then its client ones, after the game's own items exist. */
    private static void loadMod() throws Exception {
        MethodHandles.lookup().ensureInitialized(class_1802.class);
        JsonObject entrypoints;
        try (Reader in = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Runs one of the player's commands, then the tasks it queued on the server. */
    public void run(String command) {
        String[] words = command.trim().split("\\s+");
        class_1799 held = player.method_6047();
        class_437 screen = class_310.method_1551().currentScreen;
        switch (words[0]) {
            case "give" -> player.mainHand = new class_1799(item(words[1]));
            case "craft" -> craft(Arrays.stream(words, 1, 10).map(id -> id.equals("air") ? null : item(id)).toList());
            case "use" -> {
                if (!held.method_7960()) held.method_7909().method_7836(world, player, class_1268.field_5808);
            }
            case "tooltip" -> {
                List<class_2561> tooltip = new ArrayList<>();
                if (!held.method_7960()) held.method_7909().method_7851(held, null, tooltip, null);
                tooltip.forEach(line -> System.out.println(line.getString()));
            }
            case "screen" -> {
                if (screen == null) System.out.println("No screen is open.");
                else screen.method_25394(new class_332(), 0, 0, 0);
            }
            case "click" -> screen.buttons.get(Integer.parseInt(words[1]) - 1).press();
            case "break", "explode" -> destroy(words[0].equals("break"),
                    new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            case "spawn" -> spawn(class_2960.method_60654(words[1]));
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tick();
            }
            case "hud" -> HudRenderCallback.EVENT.fire(listener -> listener.onHudRender(new class_332(), null));
            default -> System.out.println("Unknown command: " + words[0]);
        }
        server.runTasks();
    }

    private static class_1792 item(String id) {
        return class_7923.field_41178.method_17966(class_2960.method_60654(id))
                .orElseThrow(() -> new IllegalArgumentException("no item " + id));
    }

    /** The first crafting recipe that the grid matches gives its result into the main hand. */
    private void craft(List<class_1792> grid) {
        for (class_8786<?> entry : server.method_3772().method_8126()) {
            if (entry.value() instanceof class_1869 recipe && recipe.matches(grid)) {
                player.mainHand = recipe.craft();
                System.out.println("Crafted " + entry.id());
                return;
            }
        }
        System.out.println("No recipe matches.");
    }

    /** A player breaks the block, or an explosion destroys it: it goes, then the game tells the block and Fabric. */
    private void destroy(boolean byPlayer, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();
        if (!world.method_8650(pos, false)) {
            System.out.println("There is no block there.");
        } else if (byPlayer) {
            block.method_9556(world, player, pos, state, null, player.method_6047());
            PlayerBlockBreakEvents.AFTER.fire(listener -> listener.afterBlockBreak(world, player, pos, state, null));
        } else {
            block.method_9586(world, pos, new class_1927());
        }
    }

    /** A mob of that id joins the overworld, its type registered the first time. */
    private void spawn(class_2960 id) {
        class_1299<?> type = class_7923.field_41177.method_17966(id).orElseGet(() -> class_2378.method_10230(class_7923.field_41177,
                id, new class_1299<>(class_2561.method_43470("entity." + id.namespace() + "." + id.path()))));
        class_1308 mob = new class_1308(type);
        world.method_8649(mob);
        System.out.println(id + (mob.isRemoved() ? " was removed." : " is still there."));
    }

    /** Plays one game: the world folder is the first argument; commands come one a line until "stop". */
    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) continue;
            try {
                host.run(line);
            } catch (RuntimeException e) {
                System.out.println("Cannot do that: " + e.getMessage());
            }
        }
        host.server.save();
        System.out.println("World saved.");
    }
}
