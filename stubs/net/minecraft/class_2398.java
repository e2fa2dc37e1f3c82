// Stand-in for Minecraft's particle types, as identifiers.
package net.minecraft;

public class class_2398 {
    public static final class_2960 field_11203 = class_2960.method_60655("minecraft", "poof");
}
