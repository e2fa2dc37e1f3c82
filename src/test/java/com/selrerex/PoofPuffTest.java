/*
 * Runs the mod end to end through the stub Knot loader: start hands Knot.main a temp game folder
 * and space-separated commands, then returns what was printed. config writes the JSON the mod
 * reads when it starts. Knot makes its game class loader once per JVM, so every start shares the
 * loaded classes and their statics, while each test gets its own folder.
 */
package com.selrerex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import net.fabricmc.loader.Knot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PoofPuffTest {
    @TempDir Path dir;

    String start(String commands) throws Exception { // as the README does; the output from the first tick
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        // Splitting drops trailing empty strings, so start("") passes only --gameDir and its
        // folder and runs no command.
        try { Knot.main(("--gameDir " + dir + " " + commands).split(" ")); } finally { System.setOut(out); }
        // When no tick line was printed, the pattern finds no match and the whole output is kept.
        return printed.toString().replaceFirst("(?s).*?(?=tick )", "");
    }

    void config(String json) throws IOException {
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("poof_sound.json"), json);
    }

    @Test void startLoadsTheConfigAndDatagenMakesThePack() throws Exception {
        String defaults = "v=2.5 cat=BLOCKS thr=19 extra=0 boost=1\n";
        assertTrue(start("datagen").endsWith(defaults + "datagen: 1 pack(s) made\n"));
        assertTrue(Files.readString(dir.resolve("config/poof_sound.json")).contains("\"deathTimeThreshold\": 19"));
        for (String json : new String[] {"{volume: 9, boostRepeats: -2, deathTimeThreshold: 41, extraDelayTicks: -1, categoryName: x}", "", "{volume: 3,"}) {
            config(json); // clamped, unknown category: BLOCKS; empty or malformed file: the defaults
            // Only the first JSON holds a 9, so only it expects clamped values: volume 9 becomes
            // 4.0, threshold 41 becomes 40, and extra -1 and boost -2 become 0.
            assertTrue(start("").endsWith(json.contains("9") ? "v=4.0 cat=BLOCKS thr=40 extra=0 boost=0\n" : defaults));
        }
    }

    @Test void deadEntityPoofsOnceNotItsClientCopy() throws Exception {
        assertTrue(start("die 0.5,64,0.5").matches("(tick 19: sound poof_sound:poof BLOCKS volume 2.5 pitch .* at 0.5 65.0 0.5\n){2}tick 19: particles minecraft:poof x12 at 0.5 65.0 0.5\n"));
        config("{volume: 1, categoryName: hostile, deathTimeThreshold: 5, extraDelayTicks: 3, boostRepeats: 0}");
        // Threshold 5 plus 3 extra ticks gives tick 8.
        assertTrue(start("die 0,64,0").matches("tick 8: sound poof_sound:poof HOSTILE volume 1.0 pitch 1.0 .*\ntick 8: particles .*\n"));
        System.gc(); // the dead are gone
        // The field is read through the game loader, because its SelreRex is a different class,
        // with its own statics, from any the test's own loader would load.
        assertEquals("[]", Knot.game.loadClass("com.selrerex.SelreRex").getField("PLAYED").get(null).toString());
    }

    @Test void menuSavesOnlyWithoutAFieldInError() throws Exception {
        // abc fails to parse as an int, which alone is enough to block the save.
        assertTrue(start("menu 0=7 3=abc").endsWith("\nfield 0 in error\nfield 3 in error\nnot saved\n"));
        assertTrue(start("menu 0=3.5 1=2 2=NEUTRAL 3=10").matches("(?s).*\nscreen Poof Puff!\ncategory Geral\nfield 0 .* = 2.5\n.*1\n.*BLOCKS\n.*19\n.*0\nsaved\n"));
        // A split into 4 pieces means three plays, all at tick 10 from the saved threshold of 10.
        assertEquals(4, start("die 0,64,0").split("tick 10: sound poof_sound:poof NEUTRAL volume 3.5 ").length);
    }
}
