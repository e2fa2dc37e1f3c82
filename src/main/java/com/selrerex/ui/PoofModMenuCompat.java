/*
 * Gives Mod Menu a Cloth Config screen for the poof settings. Each time the screen is built, it
 * takes the current SelreRex.CONFIG object and binds five entries to its fields. The save
 * consumers write edited values into that object, and the saving runnable then clamps it with
 * normalize and writes the file through saveConfig.
 */
package com.selrerex.ui;

import com.selrerex.PoofConfig;
import com.selrerex.SelreRex;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class PoofModMenuCompat implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // cfg is captured once per screen, so every entry and the saving runnable act on this
            // same instance.
            PoofConfig cfg = SelreRex.CONFIG;

            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("Poof Puff!"))
                    .setSavingRunnable(() -> { cfg.normalize(); SelreRex.saveConfig(); });

            ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470("Geral"));
            ConfigEntryBuilder eb = builder.entryBuilder();

            // The bounds match the 0..4 clamp in normalize.
            cat.addEntry(eb.startFloatField(class_2561.method_43470("Volume (0.0–4.0)"), cfg.volume)
                    .setMin(0f).setMax(4f)
                    .setSaveConsumer(v -> cfg.volume = v)
                    .setTooltip(class_2561.method_43470("Volume do som base (pode passar de 1.0)"))
                    .build());

            // A value of 0 gives a single play in playPoof, and 3 gives four.
            cat.addEntry(eb.startIntField(class_2561.method_43470("Boost de loudness (repetições)"), cfg.boostRepeats)
                    .setMin(0).setMax(3)
                    .setSaveConsumer(v -> cfg.boostRepeats = v)
                    .setTooltip(class_2561.method_43470("Toca o som múltiplas vezes no mesmo tick para soar mais alto"))
                    .build());

            // category is transient and is not serialized, so categoryName must be set too or the
            // choice would be lost on save.
            cat.addEntry(eb.startEnumSelector(class_2561.method_43470("Categoria"), class_3419.class, cfg.category)
                    .setSaveConsumer(v -> { cfg.category = v; cfg.categoryName = v.name(); })
                    .build());

            // Both this field and the delay field below use the same 0..40 bounds that normalize
            // enforces.
            cat.addEntry(eb.startIntField(class_2561.method_43470("deathTime threshold"), cfg.deathTimeThreshold)
                    .setMin(0).setMax(40)
                    .setSaveConsumer(v -> cfg.deathTimeThreshold = v)
                    .setTooltip(class_2561.method_43470("Toca quando deathTime >= threshold (19 ≈ fumacinha)"))
                    .build());

            cat.addEntry(eb.startIntField(class_2561.method_43470("Atraso extra (ticks)"), cfg.extraDelayTicks)
                    .setMin(0).setMax(40)
                    .setSaveConsumer(v -> cfg.extraDelayTicks = v)
                    .setTooltip(class_2561.method_43470("Atraso adicional após atingir o threshold"))
                    .build());

            return builder.build();
        };
    }
}
