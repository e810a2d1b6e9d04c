/*
 * Runs the stub server end to end: each test pipes console lines through System.in into
 * Bukkit.main, captures what it prints and checks that text and the saved config.yml. The server
 * enables the plug-in before reading input, so an edit written during a read replaces the default
 * config before any command runs.
 */
package ru.valtedor.autotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CosmoAutoTunePluginTest {
    private static final Path CONFIG = Path.of("plugins/CosmoAutoTune/config.yml");

    /**
     * Runs both before and after each test, so every run starts from the bundled default config
     * and none leaves a file behind.
     */
    @Before
    @After
    public void removeConfig() throws IOException {
        Files.deleteIfExists(CONFIG);
    }

    // Runs a server on the lines; an edit replaces config.yml after the start.
    private static String console(String edit, String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new FilterInputStream(new ByteArrayInputStream(String.join("\n", lines).getBytes())) {
            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                // Written on every read, the last one that hits end of input included; the Scanner
                // first reads only after onEnable has saved the defaults.
                if (edit != null) {
                    Files.writeString(CONFIG, edit);
                }
                return super.read(buffer, offset, length);
            }
        });
        System.setOut(new PrintStream(printed));
        Bukkit.main(new String[0]);
        System.setOut(out);
        return printed.toString();
    }

    @Test
    public void modeSwitchReachesWorldsAndIsKept() throws Exception {
        // The turbo line must leave the mode at ULTRA, and the second run, with no delete in
        // between, reads the saved file back.
        assertTrue(console(null, "autotune mode ULTRA", "autotune mode turbo")
                .contains("=8, maxEntityCramming=24}]]\n[CosmoAutoTune] Optimization mode switched to: ULTRA\nAvailable"));
        assertEquals("mode: ultra\n", Files.readString(CONFIG));
        assertTrue(console(null, "autotune").contains("Current mode: ULTRA\nSwitch"));
    }

    @Test
    public void reloadAppliesEditedConfig() throws Exception {
        assertTrue(console("mode: eco\nmodes:\n  eco:\n    view-distance: 3", "autotune reload")
                .contains("end, settings={view-distance=3, simulation-distance=4"));
    }

    @Test
    public void completionsGoToTheConsoleAlone() throws Exception {
        // The non-op player's command must print nothing, so the player's empty list comes
        // straight after the console's two lists.
        assertTrue(console(null, "autotune \t", "autotune mode \t", "player autotune mode eco", "player autotune \t")
                .endsWith("}]]\n[mode, reload]\n[eco, balanced, ultra]\n[]\n"));
    }
}
