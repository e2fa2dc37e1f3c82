// Stand-in for Minecraft's server world: prints each sound and particle call with the tick.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    final MinecraftServer server;
    public class_3218(MinecraftServer server) { super(false); this.server = server; }
    public MinecraftServer method_8503() { return server; }

    /**
     * Only prints the call; Minecraft's server world sends the sound to nearby players.
     */
    public void method_43128(Object player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("tick " + server.ticks + ": sound " + sound.id() + " " + category + " volume " + volume + " pitch " + pitch + " at " + x + " " + y + " " + z);
    }

    public void method_65096(class_2960 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("tick " + server.ticks + ": particles " + particle + " x" + count + " at " + x + " " + y + " " + z);
    }
}
