// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.*;

public record PluginDescriptionFile(Map<String, Object> yml) {
    public String getName() { return (String) yml.get("name"); }
    public String getVersion() { return String.valueOf(yml.get("version")); }
    /**
     * Reads only the authors list, whereas Bukkit also takes a single author key.
     */
    public List<String> getAuthors() { return (List<String>) yml.getOrDefault("authors", List.of()); }
}
