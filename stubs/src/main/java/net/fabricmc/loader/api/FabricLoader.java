// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import java.io.File;
import java.nio.file.Path;
import java.util.*;
import com.google.gson.JsonObject;
import net.fabricmc.loader.api.metadata.*;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public JsonObject mod;

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() {
        new File("config").mkdirs();
        return Path.of("config");
    }

    public Optional<ModContainer> getModContainer(String id) {
        if (!mod.get("id").getAsString().equals(id)) return Optional.empty();
        ModMetadata metadata = new ModMetadata() {
            public Version getVersion() { return () -> mod.get("version").getAsString(); }
            // Authors must be plain JSON strings here; Fabric also accepts objects with a name.
            public Collection<Person> getAuthors() { return mod.has("authors") ? mod.getAsJsonArray("authors").asList().stream().map(a -> (Person) a::getAsString).toList() : List.of(); }
        };
        return Optional.of(() -> metadata);
    }
}
