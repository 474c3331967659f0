// Stand-in for Fabric Loader.
package net.fabricmc.loader.api.metadata;

public interface Person {
    String getName();
}
