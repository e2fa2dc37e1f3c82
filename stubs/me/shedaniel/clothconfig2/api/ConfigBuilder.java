// Stand-in for Cloth Config's ConfigBuilder, also the screen it builds (one category).
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigBuilder {
    public final ConfigCategory fields = new ConfigCategory();
    public class_2561 title, category;
    Runnable saving;

    public static ConfigBuilder create() { return new ConfigBuilder(); }
    /**
     * Ignores the parent in this stub; Cloth Config keeps it as the screen to return to on close.
     */
    public ConfigBuilder setParentScreen(Object parent) { return this; }
    public ConfigBuilder setTitle(class_2561 title) { this.title = title; return this; }
    public ConfigBuilder setSavingRunnable(Runnable saving) { this.saving = saving; return this; }
    public ConfigCategory getOrCreateCategory(class_2561 name) { category = name; return fields; }
    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
    public ConfigBuilder build() { return this; }

    public boolean save() {
        if (fields.stream().anyMatch(ConfigEntryBuilder.Field::inError)) return false;
        fields.forEach(ConfigEntryBuilder.Field::save);
        saving.run();
        return true;
    }
}
