/*
 * Runs a server-side auto-fishing loop. When a player's hook gets a bite, a small tick-based task
 * queue, drained at the end of each server tick, reels in and recasts for them a few ticks later.
 * Players are enabled by default. The set of opted-out UUIDs is read from a JSON file in the
 * config directory and rewritten on every change. A rod at or below MIN_DURABILITY stops the loop,
 * marks the player disabled and tells them how to turn it back on.
 */
package icu.the_sauna.serversidefb;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FishingbotMod implements ModInitializer {

    public static final String MOD_ID = "fishingbot";
    public static final String PREFIX = "§7[§bFishingBot§7]§r ";
    /**
     * Remaining uses at or below which auto-fishing stops, so a rod with exactly 2 uses left
     * already counts as too worn.
     */
    public static final int MIN_DURABILITY = 2;

    private static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    private static final Gson GSON = new Gson();
    private static FishingbotMod INSTANCE;

    /**
     * Opt-out set: a UUID that is absent counts as enabled, so unknown players fish automatically.
     */
    private final Set<UUID> disabledPlayers = new HashSet<>();
    /**
     * Players inside the 10-tick window opened by stopFishing; bites and queued reel tasks are
     * ignored while they are in it.
     */
    private final Set<UUID> stoppingPlayers = new HashSet<>();
    private final List<ScheduledTask> pendingTasks = Collections.synchronizedList(new ArrayList<>());

    private Path dataFile;
    private boolean loggingEnabled;

    private record ScheduledTask(int triggerTick, Runnable task) {}

    @Override
    public void onInitialize() {
        INSTANCE = this;
        loadConfig();
        loadDisabledPlayers();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            ToggleCommand.register(dispatcher);
            VersionCommand.register(dispatcher);
            HelpCommand.register(dispatcher);
        });

        // Due tasks are first moved out with removeIf and only run afterwards, so a task that
        // schedules a follow-up adds to the list without changing it mid-iteration. Example: a
        // task scheduled at tick 100 with delay 5 gets triggerTick 105 and runs at the end of the
        // first tick whose count is 105 or more.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            int tick = server.getTickCount();
            List<ScheduledTask> toRun = new ArrayList<>();
            pendingTasks.removeIf(t -> {
                if (t.triggerTick() <= tick) {
                    toRun.add(t);
                    return true;
                }
                return false;
            });
            toRun.forEach(t -> t.task().run());
        });

        log("FishingBot Serverside (Fabric) enabled!");
    }

    public static FishingbotMod getInstance() { return INSTANCE; }

    private void log(String msg) {
        if (loggingEnabled) LOGGER.info(msg);
    }

    private void loadConfig() {
        Path cfg = FabricLoader.getInstance().getConfigDir().resolve("fishingbot.json");
        if (!Files.exists(cfg)) { loggingEnabled = false; return; }
        try (Reader r = Files.newBufferedReader(cfg)) {
            Map<String, Object> map = GSON.fromJson(r, new TypeToken<Map<String, Object>>() {}.getType());
            // Only a JSON boolean true enables logging; a missing key, the string "true" or a read
            // failure leaves it off.
            loggingEnabled = map != null && Boolean.TRUE.equals(map.get("logging"));
        } catch (IOException e) { e.printStackTrace(); }
    }

    private void loadDisabledPlayers() {
        // Set before the existence check, so later saves still have a path and create the file
        // when none existed.
        dataFile = FabricLoader.getInstance().getConfigDir()
                .resolve("fishingbot-playerdata.json");
        if (!Files.exists(dataFile)) return;
        try (Reader r = Files.newBufferedReader(dataFile)) {
            List<String> list = GSON.fromJson(r, new TypeToken<List<String>>() {}.getType());
            if (list != null) list.forEach(s -> {
                // Malformed entries are skipped one at a time instead of discarding the whole
                // list.
                try { disabledPlayers.add(UUID.fromString(s)); } catch (IllegalArgumentException ignored) {}
            });
        } catch (IOException e) { e.printStackTrace(); }
    }

    private void saveDisabledPlayers() {
        try (Writer w = Files.newBufferedWriter(dataFile)) {
            GSON.toJson(disabledPlayers.stream().map(UUID::toString).toList(), w);
        } catch (IOException e) { e.printStackTrace(); }
    }

    public boolean isAutoFishingEnabled(UUID uuid) {
        return !disabledPlayers.contains(uuid);
    }

    /**
     * Returns true when the player was disabled and is now enabled, and false when they have just
     * been disabled.
     */
    public boolean toggleAutoFishing(ServerPlayer player) {
        boolean wasDisabled = disabledPlayers.remove(player.getUUID());
        if (!wasDisabled) disabledPlayers.add(player.getUUID());
        saveDisabledPlayers();
        return wasDisabled;
    }

    /**
     * Remaining uses are max damage minus current damage, e.g. max 64 and damage 61 give 3.
     * Anything that is not a fishing rod reports 0, which is below the threshold.
     */
    private int getDurability(ItemStack rod) {
        if (rod.isEmpty() || rod.getItem() != Items.FISHING_ROD) return 0;
        return rod.getMaxDamage() - rod.getDamageValue();
    }

    /**
     * The main hand wins when both hands hold rods; null means no rod, and callers then do
     * nothing.
     */
    private InteractionHand getHand(ServerPlayer player) {
        if (player.getMainHandItem().getItem() == Items.FISHING_ROD)
            return InteractionHand.MAIN_HAND;
        if (player.getOffhandItem().getItem() == Items.FISHING_ROD)
            return InteractionHand.OFF_HAND;
        return null;
    }

    @SuppressWarnings("resource")
    public void stopFishing(ServerPlayer player) {
        // Marked first so that any bite or queued reel during the next 10 ticks is skipped.
        stoppingPlayers.add(player.getUUID());
        if (player.fishing != null) {
            player.fishing.discard();
            player.fishing = null;
        }

        // Selection moves to slot 1 if slot 0 was selected, otherwise to slot 0. The original slot
        // is restored after 10 ticks, when the stopping mark is also cleared.
        int slot = player.getInventory().getSelectedSlot();
        player.getInventory().setSelectedSlot(slot == 0 ? 1 : 0);
        scheduleTask(player, 10, () -> {
            player.getInventory().setSelectedSlot(slot);
            stoppingPlayers.remove(player.getUUID());
        });
    }

    public void disableAndNotify(ServerPlayer player) {
        disabledPlayers.add(player.getUUID());
        saveDisabledPlayers();
        player.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.0f, 0.5f);
        player.sendSystemMessage(Component.literal(
            PREFIX + "§cAuto-fishing disabled due to low durability."));
        player.sendSystemMessage(Component.literal(
            PREFIX + "§7To enable again, use §b/autofish"));
    }

    /**
     * Returns true once the bot has been stopped and disabled, so callers must not use the rod
     * afterwards.
     */
    public boolean checkDurabilityAndStop(ServerPlayer player, ItemStack rod) {
        if (getDurability(rod) > MIN_DURABILITY) return false;
        stopFishing(player);
        disableAndNotify(player);
        return true;
    }

    private void scheduleTask(ServerPlayer player, int delayTicks, Runnable task) {
        MinecraftServer server = player.level().getServer();
        int triggerTick = server.getTickCount() + delayTicks;
        pendingTasks.add(new ScheduledTask(triggerTick, task));
    }

    /**
     * Runs once per bite. After 5 ticks it uses the rod to reel in, then 3 ticks later uses it
     * again to cast. Each step re-resolves the hand and rechecks durability, because the player
     * may have switched items, died or been stopped in between.
     */
    public void onFishBite(ServerPlayer player) {
        if (!isAutoFishingEnabled(player.getUUID()) || stoppingPlayers.contains(player.getUUID())) return;
        InteractionHand hand = getHand(player);
        if (hand == null) return;
        ItemStack rod = player.getItemInHand(hand);
        if (checkDurabilityAndStop(player, rod)) return;

        scheduleTask(player, 5, () -> {
            if (!player.isAlive() || !isAutoFishingEnabled(player.getUUID())
                    || stoppingPlayers.contains(player.getUUID())) return;
            InteractionHand h = getHand(player);
            if (h == null) return;
            if (checkDurabilityAndStop(player, player.getItemInHand(h))) return;

            player.gameMode.useItem(player, player.level(), player.getItemInHand(h), h);
            player.swing(h, true);

            scheduleTask(player, 3, () -> {
                if (!player.isAlive() || stoppingPlayers.contains(player.getUUID())) return;
                InteractionHand h2 = getHand(player);
                if (h2 == null) return;
                if (checkDurabilityAndStop(player, player.getItemInHand(h2))) return;
                player.gameMode.useItem(player, player.level(), player.getItemInHand(h2), h2);
                player.swing(h2, true);
            });
        });
    }
}
