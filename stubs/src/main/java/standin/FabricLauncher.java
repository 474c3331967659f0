// Stand-in for Fabric Loader's launch, and Mixin's service: applies the mod's mixins and starts FabricServer.
package standin;

import java.io.*;
import java.net.*;
import java.nio.file.Path;
import java.util.*;
import com.google.gson.*;
import net.fabricmc.loader.api.FabricLoader;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class FabricLauncher extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    /** What the game loader defines itself, so that mixins reach it. */
    private static final List<String> GAME = List.of("net.minecraft.", "com.mojang.", "net.fabricmc.fabric.", "icu.", "standin.FabricServer");
    private static URLClassLoader game;
    private static IMixinTransformer transformer;
    private static IConsumer<MixinEnvironment.Phase> phase;
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    private record Key(String name) implements IPropertyKey {}

    /** Mixin starts once per JVM; each start gets a new game loader. */
    public static void main(String[] args) throws Exception {
        game = new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, FabricLauncher.class.getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Classes outside these prefixes, such as the mod's own, go parent-first and skip
                // the transformer, while Fabric's loader transforms mod classes too.
                if (GAME.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    if (c != null) return c;
                    byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
                    return defineClass(name, bytes, 0, bytes.length);
                }
            }
        };
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(game.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
        FabricLoader.getInstance().mod = mod;
        // Configs are added only on the first start, so a later start with another jar keeps the
        // first jar's mixin configs.
        if (transformer == null) {
            MixinBootstrap.init();
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            phase.accept(MixinEnvironment.Phase.DEFAULT);
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
            transformer = ((FabricLauncher) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        }
        game.loadClass("standin.FabricServer").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = game.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) { throw new ClassNotFoundException(name, e); }
    }

    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        FabricLauncher.phase = phaseConsumer;
    }

    protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

    public String getName() { return "stand-in Fabric"; }
    public boolean isValid() { return true; }
    /**
     * Returns null where Fabric's Mixin service supplies a class provider.
     */
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return game.getResourceAsStream(name); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }
    /**
     * Ignores runTransformers and always reads untransformed bytes from the jar, while Fabric's
     * service can give transformed bytes when asked.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name.replace('/', '.'))).accept(node, readerFlags);
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.getOrDefault(key, defaultValue), null); }
}
