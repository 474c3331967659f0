// Stand-in for Fabric Loader.
package net.fabricmc.loader.api.metadata;

import java.util.Collection;
import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    Version getVersion();
    Collection<Person> getAuthors();
}
