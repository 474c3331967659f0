/*
 * Drives the Fabric build end to end: each test feeds console lines through standard input to
 * FabricLauncher and matches everything printed against a regular expression. Because run swaps
 * System.in and System.out for the whole JVM, tests cannot run side by side, and saved player data
 * carries from one run to the next.
 */
package icu.the_sauna.serversidefb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.junit.jupiter.api.*;
import standin.FabricLauncher;

/** The mod's jobs through the stand-in Fabric server; each test has its own players. */
class FishingbotModTest {
    /**
     * System.out is restored even if the launcher throws; System.in is left replaced.
     */
    static String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(buffer));
        try { FabricLauncher.main(new String[] {"classes"}); } finally { System.setOut(out); }
        return buffer.toString();
    }

    /**
     * (?s) and the .* on both sides make matches search anywhere in the output, across lines.
     */
    static void expect(String regex, String out) { assertTrue(out.matches("(?s).*" + regex + ".*"), out); }

    @BeforeAll
    static void clean() throws IOException { Files.deleteIfExists(Path.of("config/fishingbot-playerdata.json")); }

    @Test
    void initializeLogsWhenAsked() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config/fishingbot.json"), "{\"logging\": true}");
        expect("\\[INFO] \\[fishingbot] FishingBot Serverside \\(Fabric\\) enabled!", run());
    }

    @Test
    void autofishAndTogglefishToggleForPlayersOnlyAndAreSaved() throws Exception {
        // Auto-fishing starts on, so the toggles go disabled, enabled, disabled; the console fails
        // isPlayer and gets the dispatcher's unknown-command error.
        expect("Ann: .*fishing disabled\\.\n.*Ann: .*fishing enabled\\.\n.*Ann: .*fishing disabled\\.\n.*Unknown or incomplete command: autofish",
                run("join Ann", "Ann /autofish", "Ann /togglefish", "Ann /autofish", "console /autofish"));
        // A new run for Ann starts from the disabled state saved above, so one toggle enables.
        expect("Ann: .*fishing enabled", run("join Ann", "Ann /togglefish"));
    }

    @Test
    void fishingbotTogglesOrShowsHelpForPlayersOnly() throws Exception {
        expect("Bob: .*fishing disabled\\.\n.*Bob: .*commands:.*Bob: .*commands:.*Unknown or incomplete command: fishingbot",
                run("join Bob", "Bob /fishingbot toggle", "Bob /fishingbot help", "Bob /fishingbot", "console /fishingbot"));
    }

    @Test
    void fbversionShowsVersionAuthorAndWebsite() throws Exception {
        expect("console: .*v1\\.0\\.0 .*by .*the_sauna .*uri=https://plugin-site.example/FishingbotServerside/.*Click to visit", run("console /fbversion"));
    }

    @Test
    void biteIsReeledInAndRecastOnceUnlessDisabled() throws Exception {
        String out = run("join Cal rod 0", "Cal use", "Cal bite", "tick 30", "join Dan rod 0", "Dan /autofish", "Dan use", "Dan bite", "tick 10");
        expect("\\[6] Cal: reels in.*\\[9] Cal: casts", out);
        assertTrue(out.split("Cal: casts").length == 3 && !out.contains("Dan: reels in"));
    }

    @Test
    void biteWithWornRodStopsAndDisables() throws Exception {
        expect("\\[1] Eve: bobber removed\n\\[1] Eve: holds slot 1\n.*orb.pickup.*low durability.*enable again.*\\[11] Eve: holds slot 0",
                run("join Eve rod 62", "Eve use", "Eve bite", "tick 11"));
    }

    @Test
    void damageLeavingTwoUsesIsCancelledAndDisables() throws Exception {
        // Damage 3 takes the rod from 58 to 61 of 64 and is applied; a further 1 would leave two
        // uses, and is expected to be cancelled.
        expect("61/64\n\\[0] Fay: holds slot 1\n.*low durability", run("join Fay rod 58", "Fay damage 3", "Fay damage 1"));
    }
}
