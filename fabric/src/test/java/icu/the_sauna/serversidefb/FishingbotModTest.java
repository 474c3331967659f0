package icu.the_sauna.serversidefb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.junit.jupiter.api.*;
import standin.FabricLauncher;

/** The jobs through the mod as the stand-in Fabric server loads it, mixins applied; each test has its own players. */
class FishingbotModTest {
    static String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(buffer, true));
        try { FabricLauncher.main(new String[] {"classes"}); } finally { System.setOut(out); }
        return buffer.toString();
    }

    @BeforeAll
    static void clean() throws IOException { Files.deleteIfExists(Path.of("config/fishingbot-playerdata.json")); }

    @Test
    void initializeLogsWhenAsked() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config/fishingbot.json"), "{\"logging\": true}");
        assertTrue(run().contains("[INFO] [fishingbot] FishingBot Serverside (Fabric) enabled!"));
    }

    @Test
    void autofishAndTogglefishToggleForPlayersOnlyAndAreSaved() throws Exception {
        String out = run("join Ann", "Ann /autofish", "Ann /togglefish", "Ann /autofish", "console /autofish");
        assertTrue(out.matches("(?s).*Ann: .*fishing disabled\\.\n.*Ann: .*fishing enabled\\.\n.*Ann: .*fishing disabled\\.\n.*Unknown or incomplete command: autofish.*"));
        assertTrue(run("join Ann", "Ann /togglefish").matches("(?s).*Ann: .*fishing enabled.*"));
    }

    @Test
    void fishingbotTogglesOrShowsHelpForPlayersOnly() throws Exception {
        String out = run("join Bob", "Bob /fishingbot toggle", "Bob /fishingbot help", "Bob /fishingbot", "console /fishingbot");
        assertTrue(out.matches("(?s).*Bob: .*fishing disabled\\.\n.*Bob: .*commands:.*Bob: .*commands:.*Unknown or incomplete command: fishingbot.*"));
    }

    @Test
    void fbversionShowsVersionAuthorAndWebsite() throws Exception {
        assertTrue(run("console /fbversion").matches("(?s).*console: .*v1\\.0\\.0 .*by .*the_sauna .*uri=https://plugin-site.example/FishingbotServerside/.*Click to visit.*"));
    }

    @Test
    void biteIsReeledInAndRecastOnceUnlessDisabled() throws Exception {
        String out = run("join Cal rod 0", "Cal use", "Cal bite", "tick 30", "join Dan rod 0", "Dan /autofish", "Dan use", "Dan bite", "tick 10");
        assertTrue(out.contains("[6] Cal: reels in") && out.contains("[9] Cal: casts") && out.split("Cal: casts").length == 3 && !out.contains("Dan: reels in"));
    }

    @Test
    void biteWithWornRodStopsAndDisables() throws Exception {
        String out = run("join Eve rod 62", "Eve use", "Eve bite", "tick 11");
        assertTrue(out.matches("(?s).*\\[1] Eve: bobber removed\n\\[1] Eve: holds slot 1\n.*orb.pickup.*low durability.*enable again.*\\[11] Eve: holds slot 0\n"));
    }

    @Test
    void damageLeavingTwoUsesIsCancelledAndDisables() throws Exception {
        assertTrue(run("join Fay rod 58", "Fay damage 3", "Fay damage 1").matches("(?s).*61/64\n\\[0] Fay: holds slot 1\n.*low durability.*"));
    }
}
