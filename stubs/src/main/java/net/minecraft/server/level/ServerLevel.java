// Stand-in for Minecraft: a level knows only its server here.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;

public record ServerLevel(MinecraftServer getServer) {}
