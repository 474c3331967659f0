// Stand-in for the Bukkit API: a plugin's base class, set up from the plugin.yml beside it.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private final ClassLoader loader = getClass().getClassLoader();
    private final PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
    private final File dataFolder = new File("plugins", description.getName());
    private final Logger logger = new Logger(description.getName(), null) {
        public void log(LogRecord r) { System.out.println("[" + r.getLevel() + "] [" + getName() + "] " + r.getMessage()); }
    };
    private YamlConfiguration config;
    private boolean enabled;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Calls the hook even if the state is unchanged, while Bukkit only calls it on a change.
        if (enabled) onEnable(); else onDisable();
    }

    public void onEnable() {}
    public void onDisable() {}
    public boolean isEnabled() { return enabled; }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return logger; }
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) try (InputStream in = loader.getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) { e.printStackTrace(); }
    }

    public YamlConfiguration getConfig() {
        // Bukkit also sets the jar's config.yml as defaults, but this loads only the data folder's
        // file.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }
}
