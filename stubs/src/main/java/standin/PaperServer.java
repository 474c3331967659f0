// Stand-in for a Paper server: loads a plugin jar as Paper does, then runs the console lines of MinecraftServer.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class PaperServer extends MinecraftServer implements Server, PluginManager, BukkitScheduler, CommandSender {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private JavaPlugin plugin;
    private int taskIds;

    private record Handler(Listener listener, Method method) {}
    private record Task(long due, Runnable run) {}

    public static void main(String[] args) throws Exception {
        PaperServer server = new PaperServer();
        Bukkit.server = server;
        ClassLoader loader = new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, PaperServer.class.getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of())).forEach((name, c) -> {
            PluginCommand command = new PluginCommand();
            server.commands.put(name, command);
            ((List<String>) c.getOrDefault("aliases", List.of())).forEach(alias -> server.commands.put(alias, command));
        });
        ((Map<String, Map<String, Object>>) yml.getOrDefault("permissions", Map.of())).forEach((name, p) -> {
            // Only permissions whose default is the boolean true are added, and the op and not op
            // values that Bukkit accepts are ignored.
            if (Boolean.TRUE.equals(p.get("default"))) Player.PERMISSIONS.add(name);
        });
        server.plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        server.plugin.setEnabled(true);
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    protected void command(ServerPlayer player, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) { System.out.println("Unknown command: " + line); return; }
        command.execute(player == null ? this : new CraftPlayer(player), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public boolean fire(String event, ServerPlayer player, ItemStack item, int amount) {
        CraftPlayer p = new CraftPlayer(player);
        PlayerEvent e = event.equals("damage") ? new PlayerItemDamageEvent(p, new org.bukkit.inventory.ItemStack(item), amount) : new PlayerFishEvent(p, PlayerFishEvent.State.valueOf(event));
        for (Handler h : handlers) if (h.method.getParameterTypes()[0].isInstance(e)) {
            try { h.method.invoke(h.listener, e); } catch (ReflectiveOperationException x) { x.printStackTrace(); }
        }
        return e.isCancelled();
    }

    protected void endTick() {
        for (Task t : tasks) if (t.due <= getTickCount()) { tasks.remove(t); t.run.run(); }
    }

    protected void stop() { plugin.setEnabled(false); }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Every public annotated method is kept without checking its parameters, while Bukkit
        // skips and logs methods that do not take exactly one event.
        for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(listener, m));
        handlers.sort(Comparator.comparing(h -> h.method.getAnnotation(EventHandler.class).priority()));
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(getTickCount() + delay, task));
        return ++taskIds;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        int id = scheduleSyncDelayedTask(plugin, task, 0);
        // A delay of 0 makes the task due at the current tick, so it can run at the end of this
        // tick, while Bukkit's runTask waits for the next tick.
        return () -> id;
    }

    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    public Collection<? extends Player> getOnlinePlayers() { return players.values().stream().map(p -> new CraftPlayer(p)).toList(); }
    public void sendMessage(String message) { System.out.println("console: " + message); }
}
