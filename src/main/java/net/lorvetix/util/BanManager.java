/*
 * Keeps the world-wide set of banned mob ids and the pacts in progress, stored as saved data of
 * the overworld under the key "lorvetix_data". init must run once the server exists. Until then
 * getInstance returns null, which callers such as the tick handler check for. Each mutator changes
 * its set or map and then calls method_80. method_75 writes both collections to NBT, and
 * readNbtData rebuilds them through TYPE. Mob ids are full registry strings such as
 * "minecraft:zombie", compared exactly.
 */
package net.lorvetix.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_26;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class BanManager extends class_18 {

    /**
     * Set by init and shared by every static caller; it stays null until init has run.
     */
    private static BanManager INSTANCE;
    private static MinecraftServer SERVER;

    // Mobs actuellement bannis
    private final Set<String> bannedMobs = new HashSet<>();

    // Pactes en cours : mobID -> PactInfo
    private final Map<String, PactInfo> activePacts = new HashMap<>();

    // ─── PactInfo ───────────────────────────────────────────────────────────
    public static class PactInfo {
        /**
         * One pact per mob: this string is also the key in activePacts, so calling startPact for a
         * mob that already has a pact replaces the old one.
         */
        public final String mobId;
        /**
         * The two kinds resolve in opposite ways: a ban pact succeeds when its block is destroyed
         * in time, and an unban pact succeeds when the deadline passes first.
         */
        public final boolean isBan; // true = ban

        /**
         * Absolute wall-clock time from System.currentTimeMillis, so the deadline keeps
         * approaching even while the server is stopped.
         */
        public long endTimeMillis; // timestamp quand le pacte expire
        public boolean blockDestroyed; // si le bloc a été cassé

        public PactInfo(String mobId, boolean isBan, long endTimeMillis) {
            this.mobId = mobId;
            this.isBan = isBan;
            this.endTimeMillis = endTimeMillis;
            this.blockDestroyed = false;
        }
    }

    // ─── Type MC ────────────────────────────────────────────────────────────
    private static final class_18.class_8645<BanManager> TYPE = new class_18.class_8645<>(
            BanManager::new,
            (nbt, registryLookup) -> {
                // Load path: it starts empty and fills from the stored compound. The first
                // function in TYPE is used when nothing has been saved yet.
                BanManager bm = new BanManager();
                bm.readNbtData(nbt);
                return bm;
            },
            null
    );

    // ─── Init ───────────────────────────────────────────────────────────────
    public static void init(MinecraftServer server) {
        SERVER = server;
        // field_25179 selects the overworld, so this data lives with that dimension whichever
        // world the caller is in.
        class_26 manager = server.method_3847(class_1937.field_25179).method_17983();
        INSTANCE = manager.method_17924(TYPE, "lorvetix_data");
    }

    public static BanManager getInstance() { return INSTANCE; }
    public static MinecraftServer getServer() { return SERVER; }

    // ─── Ban permanent ──────────────────────────────────────────────────────
    public boolean isBanned(class_1299<?> type) {
        // Turns the type into its registry id, such as minecraft:zombie, so it can be compared
        // with the strings stored by banMob.
        String id = class_7923.field_41177.method_10221(type).toString();
        return bannedMobs.contains(id);
    }

    public boolean isBanned(String mobId) {
        return bannedMobs.contains(mobId);
    }

    public void banMob(String mobId) {
        bannedMobs.add(mobId);
        // Runs even when the id is already present; adding a duplicate leaves the set unchanged.
        method_80();
    }

    public void unbanMob(String mobId) {
        bannedMobs.remove(mobId);
        method_80();
    }

    public Set<String> getBannedMobs() {
        return Collections.unmodifiableSet(bannedMobs);
    }

    // ─── Pactes ─────────────────────────────────────────────────────────────
    public boolean hasPact(String mobId) {
        return activePacts.containsKey(mobId);
    }

    public PactInfo getPact(String mobId) {
        return activePacts.get(mobId);
    }

    public Map<String, PactInfo> getActivePacts() {
        return Collections.unmodifiableMap(activePacts);
    }

    public void startPact(String mobId, boolean isBan, long durationMillis) {
        // Example: a durationMillis of 60000 at now 1,000,000 gives an endTimeMillis of 1,060,000.
        // The tick handler expires the pact once the clock reaches that value.
        long endTime = System.currentTimeMillis() + durationMillis;
        activePacts.put(mobId, new PactInfo(mobId, isBan, endTime));
        method_80();
    }

    public void removePact(String mobId) {
        activePacts.remove(mobId);
        method_80();
    }

    public void setBlockDestroyed(String mobId, boolean destroyed) {
        PactInfo pact = activePacts.get(mobId);
        // An unknown mob id is ignored, and nothing is marked for saving.
        if (pact != null) {
            pact.blockDestroyed = destroyed;
            method_80();
        }
    }

    // ─── NBT ────────────────────────────────────────────────────────────────
    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Mobs bannis
        class_2499 bannedList = new class_2499();
        for (String mob : bannedMobs) {
            bannedList.add(class_2519.method_23256(mob));
        }
        nbt.method_10566("bannedMobs", bannedList);

        // Pactes actifs
        class_2499 pactList = new class_2499();
        for (PactInfo pact : activePacts.values()) {
            class_2487 pactNbt = new class_2487();
            pactNbt.method_10582("mobId", pact.mobId);
            pactNbt.method_10556("isBan", pact.isBan);
            pactNbt.method_10544("endTime", pact.endTimeMillis);
            pactNbt.method_10556("blockDestroyed", pact.blockDestroyed);
            pactList.add(pactNbt);
        }
        nbt.method_10566("activePacts", pactList);

        return nbt;
    }

    public void readNbtData(class_2487 nbt) {
        // Clearing first makes a load replace the current state instead of merging with it.
        bannedMobs.clear();
        // 8 and 10 are the NBT tag types for string and compound, so only entries of the matching
        // type are read.
        class_2499 bannedList = nbt.method_10554("bannedMobs", 8);
        for (int i = 0; i < bannedList.size(); i++) {
            bannedMobs.add(bannedList.method_10608(i));
        }

        activePacts.clear();
        class_2499 pactList = nbt.method_10554("activePacts", 10);
        for (int i = 0; i < pactList.size(); i++) {
            class_2487 pactNbt = pactList.method_10602(i);
            String mobId = pactNbt.method_10558("mobId");
            boolean isBan = pactNbt.method_10577("isBan");
            long endTime = pactNbt.method_10537("endTime");
            boolean blockDestroyed = pactNbt.method_10577("blockDestroyed");

            PactInfo pact = new PactInfo(mobId, isBan, endTime);
            pact.blockDestroyed = blockDestroyed;
            // If the list holds two pacts for the same mob id, the later one overwrites the
            // earlier.
            activePacts.put(mobId, pact);
        }
    }

    // ─── Utilitaires ────────────────────────────────────────────────────────
    public static Optional<class_1299<?>> getEntityType(String mobId) {
        return class_7923.field_41177.method_17966(class_2960.method_60654(mobId));
    }

    // ─── Mobs interdits au pactage ──────────────────────────────────────────
    public static final Set<String> FORBIDDEN_MOBS = new HashSet<>(Arrays.asList(
            "minecraft:warden",
            "minecraft:ender_dragon",
            "minecraft:wither",
            "minecraft:elder_guardian"
    ));

    public static boolean isForbidden(String mobId) {
        // This is an exact string match, so the namespace prefix must be part of the id.
        return FORBIDDEN_MOBS.contains(mobId);
    }
}
