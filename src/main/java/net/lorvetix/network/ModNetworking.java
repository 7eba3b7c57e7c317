/*
 * Defines the mod's four network payloads and the server logic that turns a player's mob choice
 * into a running pact. Using a hammer sends OpenGuiPayload with the candidate mobs to that one
 * player. The client answers with MobSelectedPayload, which the registered receiver passes to
 * handleMobSelected. That handler checks the request again against BanManager, starts the pact,
 * places the pact block, uses up one hammer, and announces the pact in chat and with a first timer
 * update. registerServerPackets must run before any of these payloads is sent or received, because
 * the ids are bound to their codecs there.
 */
package net.lorvetix.network;

import java.util.ArrayList;
import java.util.List;

import net.lorvetix.block.ModBlocks;
import net.lorvetix.item.ModItems;
import net.lorvetix.util.BanManager;
import net.lorvetix.util.MobList;
import net.lorvetix.util.PactTickHandler;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Gestionnaire centralise de tous les paquets du mod.
 */
public class ModNetworking {
    /**
     * Each id pairs a lorvetix identifier with one payload record, and that record's id method
     * returns the same constant, so the registry and each sent payload agree on the type.
     */
    public static final class_8710.class_9154<OpenGuiPayload> OPEN_GUI_ID =
            new class_8710.class_9154<>(class_2960.method_60655("lorvetix", "open_gui"));

    public static final class_8710.class_9154<MobSelectedPayload> MOB_SELECTED_ID =
            new class_8710.class_9154<>(class_2960.method_60655("lorvetix", "mob_selected"));

    public static final class_8710.class_9154<TimerUpdatePayload> TIMER_UPDATE_ID =
            new class_8710.class_9154<>(class_2960.method_60655("lorvetix", "timer_update"));

    public static final class_8710.class_9154<TimerClearPayload> TIMER_CLEAR_ID =
            new class_8710.class_9154<>(class_2960.method_60655("lorvetix", "timer_clear"));

    public static void registerServerPackets() {
        // Three payload types go from server to client and only MobSelected goes from client to
        // server, so it is the only one that gets a server receiver.
        PayloadTypeRegistry.playS2C().register(OPEN_GUI_ID, OpenGuiPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MOB_SELECTED_ID, MobSelectedPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TIMER_UPDATE_ID, TimerUpdatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TIMER_CLEAR_ID, TimerClearPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(MOB_SELECTED_ID, (payload, context) -> {
            // Handling is submitted through the server's execute, so the checks and world changes
            // run as a server task rather than inside the networking callback.
            context.server().execute(() -> {
                handleMobSelected(context.server(), context.player(),
                        payload.mobId(), payload.isBan());
            });
        });
    }

    public static void registerClientPackets() {}

    // ────────────────────────────────────────────────────────────
    //  PAQUET: OpenGui
    // ────────────────────────────────────────────────────────────

    public record OpenGuiPayload(boolean isBan, List<String> mobs) implements class_8710 {
        public static final class_9139<class_2540, OpenGuiPayload> CODEC =
                class_9139.method_56438((value, buf) -> {
                    // The writer's field order must match the reader below: the flag, then the
                    // count, then each name. For example, two mobs are written as true, 2, then
                    // two strings, and the reader loops twice.
                    buf.method_52964(value.isBan);
                    buf.method_10804(value.mobs.size());
                    for (String mob : value.mobs) {
                        buf.method_10814(mob);
                    }
                }, buf -> {
                    // Decoding builds a new ArrayList each time, filled in the order the names
                    // were written.
                    boolean isBan = buf.readBoolean();
                    int size = buf.method_10816();
                    List<String> mobs = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        mobs.add(buf.method_19772());
                    }
                    return new OpenGuiPayload(isBan, mobs);
                });

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return OPEN_GUI_ID;
        }
    }

    // ────────────────────────────────────────────────────────────
    //  PAQUET: MobSelected
    // ────────────────────────────────────────────────────────────

    public record MobSelectedPayload(String mobId, boolean isBan) implements class_8710 {
        public static final class_9139<class_2540, MobSelectedPayload> CODEC =
                class_9139.method_56438((value, buf) -> {
                    // The id is written before the flag, and the reader's constructor call reads
                    // them back in that same order; swapping either side would corrupt the
                    // payload.
                    buf.method_10814(value.mobId);
                    buf.method_52964(value.isBan);
                }, buf -> new MobSelectedPayload(buf.method_19772(), buf.readBoolean()));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return MOB_SELECTED_ID;
        }
    }

    // ────────────────────────────────────────────────────────────
    //  PAQUETS: Timer
    // ────────────────────────────────────────────────────────────

    public record TimerUpdatePayload(String mobId, long remainingMs, boolean isBan) implements class_8710 {
        public static final class_9139<class_2540, TimerUpdatePayload> CODEC =
                class_9139.method_56438((value, buf) -> {
                    buf.method_10814(value.mobId);
                    // The remaining time travels as a full long in milliseconds, so an hour-long
                    // value of 3,600,000 needs no scaling.
                    buf.method_52974(value.remainingMs);
                    buf.method_52964(value.isBan);
                }, buf -> new TimerUpdatePayload(buf.method_19772(), buf.readLong(), buf.readBoolean()));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TIMER_UPDATE_ID;
        }
    }

    /**
     * Clearing a timer needs only the mob id, so this payload carries nothing else.
     */
    public record TimerClearPayload(String mobId) implements class_8710 {
        public static final class_9139<class_2540, TimerClearPayload> CODEC =
                class_9139.method_56438((value, buf) -> {
                    buf.method_10814(value.mobId);
                }, buf -> new TimerClearPayload(buf.method_19772()));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TIMER_CLEAR_ID;
        }
    }

    // ────────────────────────────────────────────────────────────
    //  UTILITAIRES
    // ────────────────────────────────────────────────────────────

    public static void sendOpenGui(class_3222 player, boolean isBan, List<String> mobs) {
        // Only the player who used the hammer receives the menu.
        ServerPlayNetworking.send(player, new OpenGuiPayload(isBan, mobs));
    }

    public static void sendTimerUpdate(MinecraftServer server, String mobId, long remainingMs, boolean isBan) {
        // One payload is sent to each player in the server's player list at the moment of the
        // call, so players who join later do not get this update.
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, new TimerUpdatePayload(mobId, remainingMs, isBan));
        }
    }

    public static void sendTimerClear(MinecraftServer server, String mobId) {
        // Broadcast the same way as timer updates, to every player listed at the moment of the
        // call.
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, new TimerClearPayload(mobId));
        }
    }

    // ────────────────────────────────────────────────────────────
    //  HANDLER CENTRAL
    // ────────────────────────────────────────────────────────────

    private static void handleMobSelected(MinecraftServer server, class_3222 player,
                                          String mobId, boolean isBan) {
        // With no BanManager instance the request is ignored without any message to the player.
        BanManager bm = BanManager.getInstance();
        if (bm == null) return;

        // The client's isBan flag decides which hammer must be held. One held stack is checked
        // first and a second one after it, and if neither is that hammer the request is dropped,
        // so the packet alone cannot start a pact.
        class_1792 hammer = isBan ? ModItems.BAN_HAMMER : ModItems.DEBAN_HAMMER;
        class_1799 stack = player.method_6047();
        if (stack.method_7909() != hammer) {
            stack = player.method_6079();
            if (stack.method_7909() != hammer) return;
        }

        // Only one pact may run at a time. The item already checked this before opening the menu,
        // but time passes before the player chooses, so it is checked again here.
        if (!bm.getActivePacts().isEmpty()) {
            player.method_43496(class_2561.method_43470("§cUn pacte est déjà en cours ! Attendez qu'il se termine."));
            return;
        }

        // Forbidden mobs are refused in both modes. A ban also needs the id to be in
        // BANNABLE_MOBS, while an unban is limited by the isBanned check further down.
        if (BanManager.isForbidden(mobId) || (isBan && !MobList.BANNABLE_MOBS.contains(mobId))) {
            player.method_43496(class_2561.method_43470("§cCe mob ne peut pas être ciblé par un pacte !"));
            return;
        }

        if (bm.hasPact(mobId)) {
            player.method_43496(class_2561.method_43470("§eUn pacte est déjà en cours pour ce mob !"));
            return;
        }

        // A ban needs the mob to be not yet banned, and an unban (next check) needs it to be
        // banned, so each pact always changes the mob's state.
        if (isBan && bm.isBanned(mobId)) {
            player.method_43496(class_2561.method_43470("§eCe mob est déjà banni !"));
            return;
        }

        if (!isBan && !bm.isBanned(mobId)) {
            player.method_43496(class_2561.method_43470("§eCe mob n'est pas banni !"));
            return;
        }

        // From here on the request is valid. The durations below are 60 × 60 × 1000 = 3,600,000 ms
        // for a ban and 5 × 60 × 1000 = 300,000 ms for an unban.
        String mobName = PactTickHandler.getMobDisplayName(mobId);

        // Durée selon le type : 1h pour ban, 5min pour déban
        long duration = isBan ? 3600000L : 300000L;

        // Démarrer le pacte
        bm.startPact(mobId, isBan, duration);

        // Pose le bloc du pacte au spawn (0, 100, 0)
        class_2338 pactPos = new class_2338(0, 100, 0);
        // If the overworld lookup returns null, the pact still runs but no block is placed.
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        if (overworld != null) {
            overworld.method_8501(pactPos, ModBlocks.PACT_BLOCK.method_9564());
        }

        // Consomme le marteau utilisé
        if (!stack.method_7960()) {
            // Taking one item from the stack found earlier uses up the hammer, and this happens
            // only after the pact has started.
            stack.method_7934(1);
        }

        // Message de lancement
        String timeStr = isBan ? "1 heure" : "5 minutes";
        // The action label and the instruction both switch on isBan, so the chat text matches the
        // chosen mode and duration.
        String action = isBan ? "§4BAN" : "§aDBAN";
        String instruction = isBan
            ? "§fDétruisez le bloc §7(0, 100, 0)§f avant la fin pour bannir ce mob !"
            : "§fLaissez le bloc §7(0, 100, 0)§f intact pendant 5 minutes pour débannir ce mob !";

        // The announcement is framed by two lines of repeated characters and names the mob, the
        // player who started the pact, the duration and what must happen to the block.
        String message = "\n§6\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n" +
                (isBan ? "§c⚡ PACTE DU BAN ACTIVÉ !\n" : "§a✦ PACTE DU DÉBAN ACTIVÉ !\n") +
                "§fMob ciblé : " + action + " §f" + mobName + "\n" +
                "§fActivé par : §e" + player.method_5477().getString() + "\n" +
                "§fMinuteur : §b" + timeStr + "\n" +
                instruction + "\n" +
                "§6\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n";

        // Every online player gets the announcement, and the first timer update that follows
        // carries the full duration as the remaining time.
        for (class_3222 p : server.method_3760().method_14571()) {
            p.method_43496(class_2561.method_43470(message));
        }

        // Envoyer le premier update du timer à tous
        sendTimerUpdate(server, mobId, duration, isBan);
    }
}
