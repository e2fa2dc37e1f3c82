// Stand-in for Fabric Loader's FabricLoader: the config folder of Knot's game folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {
    public static FabricLoader getInstance() { return new FabricLoader(); }
    public Path getConfigDir() { return Path.of(System.getProperty("fabric.gameDir"), "config"); }
}
