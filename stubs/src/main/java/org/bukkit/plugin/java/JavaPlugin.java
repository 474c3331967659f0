// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private ClassLoader loader;
    private File dataFolder;
    private Logger logger;
    private YamlConfiguration config;
    private boolean enabled;

    public final void init(Server server, PluginDescriptionFile description, ClassLoader loader) {
        this.server = server;
        this.description = description;
        this.loader = loader;
        dataFolder = new File("plugins", description.getName());
        logger = new Logger(description.getName(), null) {
            public void log(LogRecord r) { System.out.println("[" + r.getLevel() + "] [" + getName() + "] " + r.getMessage()); }
        };
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    public void onEnable() {}
    public void onDisable() {}
    public boolean isEnabled() { return enabled; }
    public Server getServer() { return server; }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return logger; }
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) try (InputStream in = loader.getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) { e.printStackTrace(); }
    }

    public YamlConfiguration getConfig() {
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }
}
