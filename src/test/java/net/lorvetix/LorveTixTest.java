/*
 * Plays the mod end to end through the example host. Each test gets a new temporary world folder
 * and a new host on it, drives the player with host commands, and then checks three things: what
 * was printed, the BanManager singleton's state, and the block at the pact position. said swaps
 * System.out for a buffer around an action, play and choose build on it, and menu walks the open
 * screen's pages to collect the offered mob names. The host loads the mod only once per process,
 * so the world is new for each test but the registered entrypoints and listeners are not.
 */
package net.lorvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import host.ExampleHost;
import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.lorvetix.block.ModBlocks;
import net.lorvetix.item.ModItems;
import net.lorvetix.network.ModNetworking;
import net.lorvetix.util.BanManager;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_9139;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod through fabric.mod.json and the example host on a world of its own, then plays. */
class LorveTixTest {
    /**
     * Nine item ids laid row by row into the 3×3 grid, with %s as the centre slot. The centre
     * alone decides the result: an echo shard crafts the ban hammer, an amethyst shard the deban
     * hammer, and a nether star nothing.
     */
    static final String GRID = "minecraft:enchanted_golden_apple minecraft:nether_star minecraft:totem_of_undying "
            + "minecraft:piglin_head %s minecraft:heart_of_the_sea minecraft:netherite_pickaxe minecraft:heavy_core minecraft:elytra";
    /**
     * Where the tests expect a started pact to place its block in the overworld; the break and
     * explode commands aim at 0 100 0 to reach it.
     */
    static final class_2338 PACT_POS = new class_2338(0, 100, 0);

    /**
     * A new empty folder per test, so nothing saved by another test is on disk unless a test
     * restarts on the same folder.
     */
    @TempDir
    Path world;
    ExampleHost host;
    String started;

    @BeforeEach
    void start() {
        // Keeps the start-up output, including the Combat tab line that the first test reads.
        started = said(() -> host = new ExampleHost(world));
    }

    interface Action {
        void run() throws Exception;
    }

    /** What the action printed: chat, screens, the HUD and the host's answers. */
    static String said(Action action) {
        // System.out is global, so the old stream is kept and restored in finally even when the
        // action throws; otherwise all later output would go into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } catch (Exception e) {
            // Any exception from the action fails the test as an AssertionError, so callers need
            // no throws clauses.
            throw new AssertionError(e);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    String play(String... commands) {
        return said(() -> {
            // host.run runs the server's queued tasks after each command, so each command sees the
            // effects of the one before it.
            for (String command : commands) host.run(command);
        });
    }

    /** Sends a menu choice as the client would, whatever the screen shows. */
    String choose(String mobId, boolean isBan) {
        return said(() -> {
            // Goes straight through the client networking stub, bypassing the screen, so the
            // server's checks can be fed choices the menu would never offer. The payload is still
            // encoded and decoded on the way.
            ClientPlayNetworking.send(new ModNetworking.MobSelectedPayload(mobId, isBan));
            // Runs whatever the server queued, so its replies land inside this capture.
            host.server.runTasks();
        });
    }

    /** The mobs the open menu offers, page after page. */
    List<String> menu() {
        List<String> mobs = new ArrayList<>();
        // Renders the same screen again after each click, because a page click changes what it
        // draws; the loop ends on the first page that has no Suivant line.
        for (String page = play("screen"); ; page = play("screen")) {
            // A mob row looks like "[1] §c⚡ Allay": the name is everything after the first space
            // following the §, here "Allay".
            page.lines().filter(line -> line.matches("\\[\\d+] §.[⚡✦] .*"))
                    .forEach(line -> mobs.add(line.substring(line.indexOf(' ', line.indexOf('§')) + 1)));
            String next = page.lines().filter(line -> line.endsWith("▼ Suivant")).findFirst().orElse(null);
            if (next == null) return mobs;
            // "[9] ▼ Suivant" yields "9", the number of the button to click.
            play("click " + next.substring(1, next.indexOf(']')));
        }
    }

    BanManager bans() {
        return BanManager.getInstance();
    }

    boolean pactBlockStands() {
        // Compares the overworld block at PACT_POS with the mod's pact block by identity.
        return host.server.method_3847(class_1937.field_25179).method_8320(PACT_POS).method_26204() == ModBlocks.PACT_BLOCK;
    }

    @Test
    void startRunsBothEntrypointsAndFillsTheCombatTab() {
        // The host prints the Combat tab after firing its modify event, so both hammers appear, in
        // this order, only if the main entrypoint registered that listener.
        assertTrue(started.contains("Combat tab: [lorvetix:ban_hammer, lorvetix:deban_hammer]"), started);
        assertSame(host.server, BanManager.getServer());
        assertTrue(play("give lorvetix:ban_hammer", "use").contains("[screen] ☠ Choisir un mob à bannir"));
    }

    @Test
    void eachGridCraftsItsHammerAndAWrongCentreNothing() {
        assertTrue(play("craft " + GRID.formatted("minecraft:echo_shard")).contains("Crafted lorvetix:ban_hammer"));
        assertSame(ModItems.BAN_HAMMER, host.player.method_6047().method_7909());
        assertTrue(play("craft " + GRID.formatted("minecraft:amethyst_shard")).contains("Crafted lorvetix:deban_hammer"));
        assertSame(ModItems.DEBAN_HAMMER, host.player.method_6047().method_7909());
        assertTrue(play("craft " + GRID.formatted("minecraft:nether_star")).contains("No recipe matches."));
    }

    @Test
    void banHammerOffersTheBannableMobsLessForbiddenAndBanned() {
        bans().banMob("minecraft:bat");
        play("give lorvetix:ban_hammer", "use");
        List<String> mobs = menu();
        // 82 ids, less the 4 forbidden ones and Bat, which was banned above, leaves 77 names.
        assertEquals(82 - 4 - 1, mobs.size(), mobs.toString());
        assertEquals(List.of("Allay", "Armadillo", "Axolotl", "Bee"), mobs.subList(0, 4));
        assertFalse(mobs.contains("Warden") || mobs.contains("Ender Dragon") || mobs.contains("Wither") || mobs.contains("Elder Guardian"));
        assertEquals("Zombified Piglin", mobs.get(mobs.size() - 1));
    }

    @Test
    void debanHammerOffersTheBannedMobs() {
        bans().banMob("minecraft:bat");
        bans().banMob("minecraft:cave_spider");
        play("give lorvetix:deban_hammer", "use");
        assertEquals(List.of("Bat", "Cave Spider"), menu().stream().sorted().toList());
    }

    @Test
    void menuPagesByEightAndAClickSendsTheChoice() {
        String first = play("give lorvetix:ban_hammer", "use", "screen");
        // Page one has no previous page, so Suivant is button 9 and Annuler button 10.
        assertTrue(first.contains("[8] §c⚡ Breeze\n[9] ▼ Suivant\n[10] Annuler"), first);
        String second = play("click 9", "screen");
        // From page two on, Précédent takes button 9 and pushes Suivant to 10.
        assertTrue(second.contains("[1] §c⚡ Camel") && second.contains("[9] ▲ Précédent\n[10] ▼ Suivant"), second);
        assertTrue(play("click 9", "screen").contains("[1] §c⚡ Allay"));
        // Button 9 on page two went back to page one, where button 4 is Bat.
        play("click 4");
        assertTrue(bans().hasPact("minecraft:bat"));
        assertTrue(play("screen").contains("No screen is open."));
    }

    @Test
    void aBanChoiceStartsThePactPlacesTheBlockUsesTheHammerAndTellsEveryone() {
        // A second server player, so the check below can see the announcement printed for Other as
        // well as for Player.
        host.server.method_3760().method_14571().add(new class_3222(host.server, "Other"));
        String told = play("give lorvetix:ban_hammer", "use", "click 4");
        BanManager.PactInfo pact = bans().getPact("minecraft:bat");
        // The pact must end at least 3,590,000 ms ahead, which is an hour less ten seconds of
        // slack.
        assertTrue(pact.isBan && pact.endTimeMillis > System.currentTimeMillis() + 3_590_000L);
        assertTrue(pactBlockStands());
        assertTrue(host.player.method_6047().method_7960());
        assertTrue(told.contains("[Player] \n§6") && told.contains("[Other] \n§6") && told.contains("PACTE DU BAN ACTIVÉ"), told);
    }

    @Test
    void breakingTheBlockBansForABanPactAndFailsADebanPact() {
        // A player break during a ban pact completes it: Bat is banned and both the pact and the
        // block are gone.
        play("give lorvetix:ban_hammer", "use", "click 4", "break 0 100 0");
        assertTrue(bans().isBanned("minecraft:bat"));
        assertTrue(bans().getActivePacts().isEmpty());
        assertFalse(pactBlockStands());

        // Bat is now the only banned mob, so button 1 of the deban menu picks it.
        play("give lorvetix:deban_hammer", "use", "click 1");
        assertTrue(pactBlockStands());
        assertTrue(play("explode 0 100 0").contains("a échoué"));
        assertTrue(bans().isBanned("minecraft:bat"));
        assertTrue(bans().getActivePacts().isEmpty());
        assertFalse(pactBlockStands());
    }

    @Test
    void anExpiredBanPactBansNothingAndAnExpiredDebanPactUnbans() {
        play("give lorvetix:ban_hammer", "use", "click 4");
        // Replaces the running pact with one given -1, after which a single tick must settle it as
        // expired.
        bans().startPact("minecraft:bat", true, -1);
        assertTrue(play("tick 1").contains("n'a pas abouti"));
        assertFalse(bans().isBanned("minecraft:bat"));
        assertFalse(pactBlockStands());

        bans().banMob("minecraft:cow");
        play("give lorvetix:deban_hammer", "use", "click 1");
        bans().startPact("minecraft:cow", false, -1);
        // For a deban pact, expiry counts as success and lifts Cow's ban.
        assertTrue(play("tick 1").contains("PACTE DU DÉBAN ACCOMPLI"));
        assertFalse(bans().isBanned("minecraft:cow"));
        assertTrue(bans().getActivePacts().isEmpty());
        assertFalse(pactBlockStands());
    }

    @Test
    void hudShowsARunningPactUntilItIsCleared() {
        play("give lorvetix:ban_hammer", "use", "click 6");
        String hud = play("tick 20", "hud");
        // Button 6 chose Blaze. After 20 ticks the timer may read 01:00:00 or 59:ss, depending on
        // whether a wall-clock second has passed.
        assertTrue(hud.matches("(?s).*⚡ PACTE DU BAN - Blaze\n⏱ (01:00:00|59:[0-9]{2})\n.*"), hud);
        play("break 0 100 0");
        assertFalse(play("hud").contains("Blaze"));
    }

    @Test
    void aBannedMobIsRemovedWhenSpawnedAndAnotherStays() {
        bans().banMob("minecraft:zombie");
        // Only the banned id is removed on spawn; Husk, a different id, stays.
        assertTrue(play("spawn minecraft:zombie").contains("minecraft:zombie was removed."));
        assertTrue(play("spawn minecraft:husk").contains("minecraft:husk is still there."));
    }

    @Test
    void bansAndTheRunningPactSurviveASaveAndARestart() throws Exception {
        bans().banMob("minecraft:zombie");
        play("give lorvetix:ban_hammer", "use", "click 4");
        host.server.save();
        // A new host on the same folder must bring back the ban and the running pact, and the
        // restored pact must still complete on a break.
        said(() -> host = new ExampleHost(world));
        assertTrue(bans().isBanned("minecraft:zombie"));
        assertTrue(bans().getPact("minecraft:bat").isBan);
        play("break 0 100 0");
        assertTrue(bans().isBanned("minecraft:bat"));
    }

    @Test
    void theServerRefusesChoicesItMustNotAccept() {
        // With nothing held, and then with the deban hammer held, a ban choice is ignored
        // silently.
        assertTrue(choose("minecraft:bat", true).isEmpty());
        play("give lorvetix:deban_hammer");
        assertTrue(choose("minecraft:bat", true).isEmpty());
        assertTrue(choose("minecraft:bat", false).contains("Ce mob n'est pas banni !"));
        assertTrue(play("use").contains("Aucun mob n'est banni actuellement !"));

        play("give lorvetix:ban_hammer");
        // Forbidden and unknown ids get the same refusal, and none of these refusals starts a
        // pact.
        assertTrue(choose("minecraft:warden", true).contains("Ce mob ne peut pas être ciblé"));
        assertTrue(choose("minecraft:unknown", true).contains("Ce mob ne peut pas être ciblé"));
        bans().banMob("minecraft:cow");
        assertTrue(choose("minecraft:cow", true).contains("Ce mob est déjà banni !"));
        assertTrue(bans().getActivePacts().isEmpty());

        choose("minecraft:bat", true);
        // The earlier valid choice used up the hammer, so a new one is given before testing the
        // refusal while Bat's pact runs.
        play("give lorvetix:ban_hammer");
        assertTrue(choose("minecraft:pig", true).contains("Un pacte est déjà en cours"));
        assertTrue(play("use").contains("Un pacte est déjà en cours"));
        assertEquals(List.of("minecraft:bat"), List.copyOf(bans().getActivePacts().keySet()));
    }

    @Test
    void eachPayloadReadsBackAsWritten() {
        assertRoundTrip(ModNetworking.OpenGuiPayload.CODEC, new ModNetworking.OpenGuiPayload(false, List.of("minecraft:bat", "minecraft:cow")));
        assertRoundTrip(ModNetworking.MobSelectedPayload.CODEC, new ModNetworking.MobSelectedPayload("minecraft:bat", true));
        assertRoundTrip(ModNetworking.TimerUpdatePayload.CODEC, new ModNetworking.TimerUpdatePayload("minecraft:bat", 3_599_999L, false));
        assertRoundTrip(ModNetworking.TimerClearPayload.CODEC, new ModNetworking.TimerClearPayload("minecraft:bat"));
    }

    /**
     * Encodes into a new unpooled buffer and decodes from that same buffer. The decoded copy must
     * equal the original, so each payload type needs value-based equals.
     */
    static <T> void assertRoundTrip(class_9139<class_2540, T> codec, T payload) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        codec.encode(buf, payload);
        assertEquals(payload, codec.decode(buf));
    }
}
