// Stand-in for Minecraft's sound category.
package net.minecraft;

public enum class_3419 {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE;

    public static final class_3419 field_15245 = BLOCKS;
}
