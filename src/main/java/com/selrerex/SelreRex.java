/*
 * Registers the poof sound event at startup and loads the JSON config from the loader's config
 * directory. It holds the state that the mixin and the config screen share: the CONFIG object, its
 * path, and PLAYED, the set of entity UUIDs that already triggered a poof. playPoof turns the
 * current CONFIG into one or more sound plays plus a particle burst at a point.
 */
package com.selrerex;

import java.nio.file.Path;
import java.util.Collections;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class SelreRex implements ModInitializer {
    public static final String MOD_ID = "poof_sound";
    public static final class_2960 POOF_ID = class_2960.method_60655(MOD_ID, "poof");
    public static final class_3414 POOF_EVENT = class_3414.method_47908(POOF_ID);

    public static PoofConfig CONFIG;
    public static Path CONFIG_PATH;
    /**
     * Entries are weak keys, so membership goes by UUID equality, but the garbage collector can
     * drop an entry once nothing else strongly holds that UUID instance.
     */
    public static final Set<UUID> PLAYED = Collections.newSetFromMap(new WeakHashMap<>()); // sai quando a entidade some
    private static final Random RNG = new Random();

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41172, POOF_ID, POOF_EVENT);

        CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("poof_sound.json");
        // loadOrCreate writes defaults when the file is missing and always calls normalize, so
        // CONFIG holds clamped values from here on.
        CONFIG = PoofConfig.loadOrCreate(CONFIG_PATH);

        System.out.println("[SelreRex] Initialized. v=" + CONFIG.volume + " cat=" + CONFIG.category +
                " thr=" + CONFIG.deathTimeThreshold + " extra=" + CONFIG.extraDelayTicks + " boost=" + CONFIG.boostRepeats);
    }

    public static void saveConfig() { PoofConfig.save(CONFIG_PATH, CONFIG); }
    public static void reloadConfig() { CONFIG = PoofConfig.loadOrCreate(CONFIG_PATH); }

    /** Reproduz o poof, respeitando o boostRepeats, e com uma pequena variação de pitch. */
    public static void playPoof(class_3218 world, double x, double y, double z) {
        // normalize clamps boostRepeats to 0..3, so plays ranges from 1 to 4, and the default of 1
        // gives two plays.
        int plays = 1 + Math.max(0, CONFIG.boostRepeats); // 1 + boost
        // The first play keeps pitch at exactly 1.0. Later plays get 1.0 + (u - 0.5) * 0.10 with u
        // in [0,1), so u = 0.8 gives 1.03.
        for (int i = 0; i < plays; i++) {
            // pitch pequena variação para dar “encorpo” quando somado
            float pitch = 1.0f + (i == 0 ? 0.0f : (RNG.nextFloat() - 0.5f) * 0.10f); // +-0.05 aprox
            world.method_43128(null, x, y, z, POOF_EVENT, CONFIG.category, CONFIG.volume, pitch);
        }
        // Partículas de poof no ponto da morte
        world.method_65096(class_2398.field_11203, x, y, z, 12, 0.18, 0.22, 0.18, 0.0);
    }
}
