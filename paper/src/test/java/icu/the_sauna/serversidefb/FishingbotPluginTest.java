/*
 * Drives the Paper build end to end, feeding console lines through standard input to PaperServer
 * and matching printed output with regular expressions. Plugin files persist between runs, so
 * config.yml and saved player data carry over unless a test deletes them.
 */
package icu.the_sauna.serversidefb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.junit.jupiter.api.*;
import standin.PaperServer;

/** The plugin's jobs through the stand-in Paper server; each test has its own players. */
class FishingbotPluginTest {
    static final Path DATA = Path.of("plugins/FishingbotServerside");

    static String run(String... lines) throws Exception {
        // bStats skips its package relocation check only when this system property is false.
        System.setProperty("bstats.relocatecheck", "false");
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(buffer));
        try { PaperServer.main(new String[] {"classes"}); } finally { System.setOut(out); }
        return buffer.toString();
    }

    static void expect(String regex, String out) { assertTrue(out.matches("(?s).*" + regex + ".*"), out); }

    @BeforeAll
    static void clean() throws IOException { Files.deleteIfExists(DATA.resolve("playerdata.yml")); }

    @Test
    void enableCopiesConfigStartsBstatsAndLogsWhenAsked() throws Exception {
        // Without config.yml, a launch writes logging false as the default and prints no enabled
        // line.
        Files.deleteIfExists(DATA.resolve("config.yml"));
        assertFalse(run().contains("enabled!"));
        assertEquals("logging: false\n", Files.readString(DATA.resolve("config.yml")));
        assertTrue(Files.exists(DATA.resolve("playerdata.yml")) && Files.exists(Path.of("plugins/bStats/config.yml")));
        // With logging switched on in the file, the next launch prints the enabled line.
        Files.writeString(DATA.resolve("config.yml"), "logging: true");
        expect("\\[INFO] \\[FishingbotServerside] FishingBot Serverside enabled!", run());
    }

    @Test
    void autofishAndTogglefishToggleForPlayersOnly() throws Exception {
        // Unlike the Fabric build, the console gets a players-only reply rather than an
        // unknown-command error.
        expect("Ann: .*fishing disabled\\.\n.*Ann: .*fishing enabled\\.\nconsole: .*only be used by players", run("join Ann", "Ann /autofish", "Ann /togglefish", "console /autofish"));
    }

    @Test
    void fishingbotTogglesOrShowsHelpForPlayersOnly() throws Exception {
        expect("Bob: .*fishing disabled\\.\n.*Bob: .*commands:.*Bob: .*commands:.*console: .*only be used by players",
                run("join Bob", "Bob /fishingbot toggle", "Bob /fishingbot help", "Bob /fishingbot", "console /fishingbot"));
    }

    @Test
    void fbversionShowsVersionAuthorAndWebsite() throws Exception {
        // The sender prints the click event itself, so the regex looks for OPEN_URL and the URL.
        expect("console: .*v1\\.0\\.0 .*by .*the_sauna .*OPEN_URL, value=https://plugin-site.example/FishingbotServerside/", run("console /fbversion"));
    }

    @Test
    void biteIsReeledInAndRecastUnlessDisabled() throws Exception {
        String out = run("join Cal rod 0", "Cal use", "Cal bite", "tick 10", "join Dan rod 0", "Dan /autofish", "Dan use", "Dan bite", "tick 10");
        // Paper reels in at tick 5 and recasts at tick 8, one tick earlier than the Fabric test
        // expects.
        expect("\\[5] Cal: reels in.*\\[8] Cal: casts", out);
        assertFalse(out.contains("Dan: reels in"));
    }

    @Test
    void fishEventWithWornRodStopsAndDisables() throws Exception {
        // Auto-fishing is off while the rod takes 4 damage, 58 to 62 of 64, then on again; the
        // bite removes the bobber and switches slots at tick 0, returning at tick 10.
        expect("\\[0] Eve: bobber removed\n\\[0] Eve: holds slot 1\n.*ORB_PICKUP.*low durability.*enable again.*\\[10] Eve: holds slot 0",
                run("join Eve rod 58", "Eve /autofish", "Eve use", "Eve damage 4", "Eve /autofish", "Eve bite", "tick 10"));
    }

    @Test
    void damageLeavingTwoUsesIsCancelledAndDisables() throws Exception {
        expect("61/64\n\\[0] Fay: holds slot 1\n.*low durability", run("join Fay rod 58", "Fay damage 3", "Fay damage 1"));
    }

    @Test
    void disabledPlayersAreSavedAndReadBack() throws Exception {
        run("join Gus", "Gus /autofish");
        expect("Gus: .*fishing enabled", run("join Gus", "Gus /autofish"));
    }
}
