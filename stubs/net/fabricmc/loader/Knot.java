// Stand-in for Fabric Loader: boots Mixin, loads the game through it, starts the mod, plays the commands.
package net.fabricmc.loader;

import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.*;
import java.util.*;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Knot extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    static final Map<Object, Object> PROPERTIES = new HashMap<>();
    public static ClassLoader game; // one a JVM

    public static void main(String[] args) throws Exception {
        Map<String, ?> mod = new Gson().fromJson(new InputStreamReader(Knot.class.getResourceAsStream("/fabric.mod.json")), Map.class);
        if (game == null) {
            MixinBootstrap.init();
            ((List<String>) mod.get("mixins")).forEach(Mixins::addConfiguration);
            var transformer = ((Knot) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
            game = new ClassLoader(ClassLoader.getPlatformClassLoader()) { // the JDK, then all through Mixin
                protected Class<?> findClass(String name) throws ClassNotFoundException {
                    byte[] b = transformer.transformClassBytes(name, name, bytes(name));
                    if (b == null) throw new ClassNotFoundException(name);
                    return defineClass(name, b, 0, b.length);
                }
            };
        }
        game.loadClass(Knot.class.getName()).getMethod("run", String[].class, Map.class).invoke(null, args, mod.get("entrypoints"));
    }

    static byte[] bytes(String name) { // null for a class that Mixin makes
        try (InputStream in = Knot.class.getResourceAsStream("/" + name.replace('.', '/') + ".class")) {
            return in.readAllBytes();
        } catch (Exception e) {
            return null;
        }
    }

    static Map<String, List<String>> entrypoints;
    /**
     * Makes only the first class listed under the key, and only from this mod's fabric.mod.json;
     * Fabric Loader runs every entrypoint of the key from all mods.
     */
    static Object instance(String key) throws Exception { return Class.forName(entrypoints.get(key).get(0)).getConstructor().newInstance(); }

    public static void run(String[] args, Map<String, List<String>> modEntrypoints) throws Exception { // on Knot's copy in the game
        int i = args.length > 1 && args[0].equals("--gameDir") ? 2 : 0;
        System.setProperty("fabric.gameDir", i > 0 ? args[1] : "");
        entrypoints = modEntrypoints;
        ((ModInitializer) instance("main")).onInitialize();
        ((ClientModInitializer) instance("client")).onInitializeClient();
        // Fabric Loader would launch the game at this point. This stub instead treats each
        // remaining argument as a command, takes the arguments after it that contain a comma or an
        // equals sign as its parameters, and calls Knot's static method of that name.
        while (i < args.length) {
            String command = args[i++];
            List<String> params = new ArrayList<>();
            while (i < args.length && args[i].matches(".*[,=].*")) params.add(args[i++]);
            Knot.class.getMethod(command, List.class).invoke(null, params);
        }
    }

    public static void die(List<String> positions) { // copies in the client world
        MinecraftServer server = new MinecraftServer();
        List<class_1309> entities = new ArrayList<>();
        for (String position : positions) {
            double[] p = Arrays.stream(position.split(",")).mapToDouble(Double::parseDouble).toArray();
            for (class_1937 world : List.of(new class_3218(server), new class_1937(true))) entities.add(new class_1309(world, p[0], p[1], p[2]));
        }
        for (int t = 0; t < 100; t++) server.tick(entities);
    }

    public static void menu(List<String> typed) throws Exception { // as Mod Menu
        // Passes null as the parent, where Mod Menu passes its own screen.
        ConfigBuilder screen = (ConfigBuilder) ((ModMenuApi) instance("modmenu")).getModConfigScreenFactory().create(null);
        var fields = screen.fields;
        System.out.println("screen " + screen.title.string() + "\ncategory " + screen.category.string());
        for (var f : fields) System.out.println("field " + fields.indexOf(f) + " " + f.label.string() + " = " + f.text);
        for (String s : typed) fields.get(s.charAt(0) - '0').text = s.substring(2);
        for (var f : fields) if (f.inError()) System.out.println("field " + fields.indexOf(f) + " in error");
        System.out.println(screen.save() ? "saved" : "not saved");
    }

    public static void datagen(List<String> none) throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        ((DataGeneratorEntrypoint) instance("fabric-datagen")).onInitializeDataGenerator(generator);
        System.out.println("datagen: " + generator.packs + " pack(s) made");
    }

    // the Mixin service; no plugins to provide
    public String getName() { return "Knot"; }
    public boolean isValid() { return true; }
    /**
     * Returns null, where Fabric's Mixin service acts as its own class provider.
     */
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual("Knot"); }
    public InputStream getResourceAsStream(String name) { return Knot.class.getResourceAsStream("/" + name); }
    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public ClassNode getClassNode(String name) { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) { return getClassNode(name, transform, 0); }

    public ClassNode getClassNode(String name, boolean transform, int flags) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, flags);
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new IPropertyKey() {}; } // once a name
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    public <T> T getProperty(IPropertyKey key, T def) { return (T) PROPERTIES.getOrDefault(key, def); }
    public String getPropertyString(IPropertyKey key, String def) { return Objects.toString(PROPERTIES.get(key), def); }
}
