// Stand-in for Minecraft's MinecraftServer: one overworld in a world folder, its players and
// recipes, the tasks queued for its thread, and its ticks.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final class_1863 recipeManager = new class_1863();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int ticks;

    public MinecraftServer(Path worldFolder) throws IOException {
        overworld = new class_3218(this, worldFolder);
    }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTED.fire(listener -> listener.onServerStarted(this));
    }

    public class_3218 method_3847(class_2960 key) {
        return key.equals(class_1937.field_25179) ? overworld : null;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public int method_3780() {
        return ticks;
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    /**
     * Always queues; on its own thread the game runs the task at once.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public void tick() {
        ticks++;
        // Tasks run inside the tick, before END_SERVER_TICK; the game runs them between ticks.
        runTasks();
        ServerTickEvents.END_SERVER_TICK.fire(listener -> listener.onEndTick(this));
    }

    public void save() throws IOException {
        overworld.save();
    }
}
