package com.selrerex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_3419;

public class PoofConfig {
    // Volume base do som (0.0 a 4.0; >1.0 pode ficar alto)
    public float volume = 2.5f;
    // Nome da categoria do som de poof (constante de class_3419)
    public String categoryName = "BLOCKS";
    // deathTime mínimo para tocar (19 ~ “fumacinha”)
    public int deathTimeThreshold = 19;
    // Atraso adicional (em ticks) após atingir o threshold
    public int extraDelayTicks = 0;
    // Boost de loudness: toca o mesmo poof N vezes extras no mesmo tick (0 = desliga; 1 = padrão; até 3)
    public int boostRepeats = 1;

    /**
     * Transient, so Gson neither writes nor reads it. normalize() rebuilds it from categoryName
     * after every load.
     */
    public transient class_3419 category = class_3419.field_15245; // BLOCKS

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * A missing file is created with the defaults. An unreadable or malformed file is left
     * untouched on disk, and the defaults are used in its place.
     */
    public static PoofConfig loadOrCreate(Path path) {
        PoofConfig cfg = new PoofConfig();
        if (Files.exists(path)) {
            try (Reader r = Files.newBufferedReader(path)) {
                // arquivo vazio devolve null: mantém os padrões
                PoofConfig loaded = GSON.fromJson(r, PoofConfig.class);
                if (loaded != null) cfg = loaded;
            } catch (IOException | JsonParseException ignored) {}
        } else {
            save(path, cfg);
        }
        // This runs for loaded and default configs alike, so category always agrees with
        // categoryName.
        cfg.normalize();
        return cfg;
    }

    public static void save(Path path, PoofConfig cfg) {
        try {
            Files.createDirectories(path.getParent());
            try (Writer w = Files.newBufferedWriter(path)) {
                GSON.toJson(cfg, w);
            }
        } catch (IOException ignored) {}
    }

    public void normalize() {
        try {
            // The lookup ignores case, so "blocks" selects BLOCKS. An unknown name falls back to
            // BLOCKS and is rewritten, so the next save stores a valid name.
            category = class_3419.valueOf(categoryName.toUpperCase());
        } catch (IllegalArgumentException e) {
            category = class_3419.field_15245;
            categoryName = "BLOCKS";
        }
        // Clamp each number to the range the config screen allows; for example, a volume of 7.0
        // becomes 4.0.
        if (volume < 0f) volume = 0f;
        if (volume > 4f) volume = 4f;
        if (deathTimeThreshold < 0) deathTimeThreshold = 0;
        if (deathTimeThreshold > 40) deathTimeThreshold = 40;
        if (extraDelayTicks < 0) extraDelayTicks = 0;
        if (extraDelayTicks > 40) extraDelayTicks = 40;
        if (boostRepeats < 0) boostRepeats = 0;
        if (boostRepeats > 3) boostRepeats = 3;
    }
}
