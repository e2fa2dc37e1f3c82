// Stand-in for Minecraft's living entity, here a dead one: its tick counts deathTime up.
package net.minecraft;

import java.util.UUID;

public class class_1309 {
    public int field_6213; // deathTime
    final class_1937 world;
    final double x, y, z;
    final UUID uuid = UUID.randomUUID();

    public class_1309(class_1937 world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public void method_5773() { field_6213++; }
    public class_1937 method_73183() { return world; }
    /**
     * Health is always 0 here, unlike Minecraft, which gives the entity's health.
     */
    public float method_6032() { return 0; } // health
    public UUID method_5667() { return uuid; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_17682() { return 2; } // height
}
