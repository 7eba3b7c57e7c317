// Stand-in for Minecraft's ServerWorld (class_3218): block states by position, its entities'
// arrival, and its persistent states; saving writes both to the world folder.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private static final class_2680 AIR = new class_2248(class_4970.class_2251.method_9637()).method_9564();

    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Path blocksFile;

    /** Loads the blocks saved in the folder, each line "x y z block-id". */
    public class_3218(MinecraftServer server, Path folder) throws IOException {
        this.server = server;
        this.persistentStateManager = new class_26(folder.resolve("data"));
        this.blocksFile = folder.resolve("blocks.txt");
        if (Files.exists(blocksFile)) {
            for (String line : Files.readAllLines(blocksFile)) {
                String[] parts = line.split(" ");
                class_2338 pos = new class_2338(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                blocks.put(pos, class_7923.field_41175.method_17966(class_2960.method_60654(parts[3])).orElseThrow().method_9564());
            }
        }
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        // Always true; the game returns false when the state is unchanged.
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    /**
     * Ignores the move flag.
     */
    public boolean method_8650(class_2338 pos, boolean move) {
        return blocks.remove(pos) != null;
    }

    /** Adds an entity to the world, which Fabric announces as ENTITY_LOAD. */
    public void method_8649(class_1297 entity) {
        // Only fires the event; no entity is kept, unlike the game, which stores it and returns
        // whether it was added.
        ServerEntityEvents.ENTITY_LOAD.fire(listener -> listener.onLoad(entity, this));
    }

    public void save() throws IOException {
        persistentStateManager.save();
        List<String> lines = new ArrayList<>();
        blocks.forEach((pos, state) -> lines.add(pos.x() + " " + pos.y() + " " + pos.z() + " "
                + class_7923.field_41175.method_10221(state.method_26204())));
        Files.createDirectories(blocksFile.getParent());
        Files.write(blocksFile, lines);
    }
}
