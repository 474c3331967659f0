/*
 * Runs server-side auto-fishing. When a permitted player's hook gets a bite, it reels in and
 * recasts for them through the server's own item-use path. It also halts and switches a player off
 * before their rod wears down to a durability floor. Auto-fishing is on by default, and the only
 * saved state is the set of opted-out UUIDs, loaded from playerdata.yml at enable and written back
 * on each change and on disable. A second, in-memory set marks players being forcibly stopped, and
 * both handlers and the scheduled reel/recast tasks skip them until the delayed restore clears the
 * mark.
 */
package icu.the_sauna.serversidefb;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

import org.bstats.bukkit.Metrics;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.plugin.java.JavaPlugin;

public class FishingbotPlugin extends JavaPlugin implements Listener {
    
    /**
     * Opted-out players. A UUID's absence means enabled, so players never seen before start with
     * auto-fishing on.
     */
    private final Set<UUID> disabledPlayers = new HashSet<>();
    /**
     * Players inside the 10-tick stop window set by stopFishing. While a player is in this set, no
     * automated reel or recast runs for them.
     */
    private final Set<UUID> stoppingPlayers = new HashSet<>();
    private File dataFile;
    private YamlConfiguration dataConfig;
    private boolean loggingEnabled;
    
    /**
     * A rod with this many uses left or fewer triggers a stop, so automation halts while the rod
     * still has uses.
     */
    private static final int MIN_DURABILITY = 2;
    public static final String PREFIX = "§7[§bFishingBot§7]§r ";
    
    @Override
    public void onEnable() {
        saveDefaultConfig();
        loggingEnabled = getConfig().getBoolean("logging", false);
        getServer().getPluginManager().registerEvents(this, this);
        // Each executor is attached only if the command is declared for this plugin, since
        // getCommand returns null for undeclared commands.
        if (getCommand("fbversion") != null) getCommand("fbversion").setExecutor(new VersionCommand(this));
        if (getCommand("autofish") != null) getCommand("autofish").setExecutor(new ToggleCommand(this));
        if (getCommand("fishingbot") != null) getCommand("fishingbot").setExecutor(new FishingbotCommand(this));
        loadDisabledPlayers();
        new Metrics(this, 28225);
        log("FishingBot Serverside enabled!");
    }
    
    @Override
    public void onDisable() { saveDisabledPlayers(); }
    
    private void log(String msg) { if (loggingEnabled) getLogger().info(msg); }
    
    private void loadDisabledPlayers() {
        dataFile = new File(getDataFolder(), "playerdata.yml");
        // A missing data file is created empty so later saves have a target. If creation fails,
        // the error is only printed and loading continues with an empty config.
        if (!dataFile.exists()) { getDataFolder().mkdirs(); try { dataFile.createNewFile(); } catch (IOException e) { e.printStackTrace(); } }
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
        // Entries that are not valid UUIDs are skipped silently instead of aborting the load.
        dataConfig.getStringList("disabled-players").forEach(s -> { try { disabledPlayers.add(UUID.fromString(s)); } catch (IllegalArgumentException ignored) {} });
    }
    
    private void saveDisabledPlayers() {
        // The whole list is replaced with the current set on every save, in HashSet iteration
        // order.
        dataConfig.set("disabled-players", disabledPlayers.stream().map(UUID::toString).toList());
        try { dataConfig.save(dataFile); } catch (IOException e) { e.printStackTrace(); }
    }
    
    public boolean isAutoFishingEnabled(Player p) { return !disabledPlayers.contains(p.getUniqueId()); }
    
    public boolean toggleAutoFishing(Player p) {
        // remove reports whether the player had been disabled. If they had not, adding them
        // disables them, so the return value is true exactly when the player is now enabled.
        boolean wasDisabled = disabledPlayers.remove(p.getUniqueId());
        if (!wasDisabled) disabledPlayers.add(p.getUniqueId());
        saveDisabledPlayers();
        return wasDisabled;
    }
    
    /**
     * Returns remaining uses as max damage minus current damage, using 64 as the max when the meta
     * sets none, and returns 64 outright with no damageable meta. For example, max 64 and damage
     * 61 leaves 3, which is above the floor. Damage 62 leaves 2, which triggers a stop. Null or
     * non-rod items give 0, which always counts as too low.
     */
    private int getDurability(ItemStack rod) {
        if (rod == null || rod.getType() != Material.FISHING_ROD) return 0;
        if (rod.hasItemMeta() && rod.getItemMeta() instanceof Damageable d) {
            return (d.hasMaxDamage() ? d.getMaxDamage() : 64) - d.getDamage();
        }
        return 64;
    }
    
    private ItemStack getRod(Player p, InteractionHand h) { return h == InteractionHand.MAIN_HAND ? p.getInventory().getItemInMainHand() : p.getInventory().getItemInOffHand(); }
    
    /**
     * The main hand wins if both hands hold rods. Null means neither hand holds one.
     */
    private InteractionHand getHand(Player p) {
        if (p.getInventory().getItemInMainHand().getType() == Material.FISHING_ROD) return InteractionHand.MAIN_HAND;
        return p.getInventory().getItemInOffHand().getType() == Material.FISHING_ROD ? InteractionHand.OFF_HAND : null;
    }
    
    private void stopFishing(Player p) {
        stoppingPlayers.add(p.getUniqueId());
        // The hook is cleared both on the server player's fishing field and through the Bukkit
        // handle, so no bobber is left behind.
        ServerPlayer sp = ((CraftPlayer) p).getHandle();
        if (sp.fishing != null) { sp.fishing.discard(); sp.fishing = null; }
        FishHook hook = p.getFishHook();
        if (hook != null && hook.isValid()) hook.remove();
        // Briefly switch the held slot, then restore it after 10 ticks
        int slot = p.getInventory().getHeldItemSlot();
        // Slot 0 moves to 1 and any other slot moves to 0, so the held slot always changes and the
        // rod leaves the hand.
        p.getInventory().setHeldItemSlot(slot == 0 ? 1 : 0);
        getServer().getScheduler().scheduleSyncDelayedTask(this, () -> {
            p.getInventory().setHeldItemSlot(slot);
            // Until this task runs, onFishing and the pending reel/recast tasks ignore the player.
            stoppingPlayers.remove(p.getUniqueId());
        }, 10L);
    }
    
    private void disableAndNotify(Player p) {
        // Saved immediately, so the player stays disabled across restarts until they toggle back
        // on.
        disabledPlayers.add(p.getUniqueId());
        saveDisabledPlayers();
        p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 0.5f);
        p.sendMessage(PREFIX + "§cAuto-fishing disabled due to low durability.");
        p.sendMessage(PREFIX + "§7To enable again, use §b/autofish");
    }
    
    /**
     * Returns true after stopping and disabling the player, which tells callers to abandon their
     * current action.
     */
    private boolean checkDurability(Player p, ItemStack rod) {
        if (getDurability(rod) > MIN_DURABILITY) return false;
        stopFishing(p);
        disableAndNotify(p);
        return true;
    }
    
    @EventHandler(priority = EventPriority.HIGH)
    public void onItemDamage(PlayerItemDamageEvent e) {
        Player p = e.getPlayer();
        if (!p.hasPermission("fishingbot.use") || !isAutoFishingEnabled(p) || e.getItem().getType() != Material.FISHING_ROD) return;
        // Tests the durability left after this damage applies. For example, 4 left minus 2 damage
        // gives 2, which hits the floor; the damage is cancelled so the rod keeps those uses.
        if (getDurability(e.getItem()) - e.getDamage() <= MIN_DURABILITY) {
            e.setCancelled(true);
            stopFishing(p);
            disableAndNotify(p);
        }
    }
    
    @EventHandler(priority = EventPriority.HIGH)
    public void onFishing(PlayerFishEvent e) {
        Player p = e.getPlayer();
        // Events cancelled by lower-priority handlers are ignored. Running at HIGH lets those
        // handlers decide first.
        if (e.isCancelled() || !p.hasPermission("fishingbot.use") || !isAutoFishingEnabled(p) || stoppingPlayers.contains(p.getUniqueId())) return;
        InteractionHand hand = getHand(p);
        if (hand == null) return;
        // Durability is checked on every fish state, not only bites. The triggering event is
        // cancelled when the player gets stopped.
        if (checkDurability(p, getRod(p, hand))) { e.setCancelled(true); return; }
        if (e.getState() != PlayerFishEvent.State.BITE) return;
        // Reel in after 5 ticks, then recast 3 ticks later
        getServer().getScheduler().scheduleSyncDelayedTask(this, () -> {
            // State is rechecked because the player may have quit, toggled off or been stopped
            // during the delay.
            if (!p.isOnline() || !isAutoFishingEnabled(p) || stoppingPlayers.contains(p.getUniqueId())) return;
            InteractionHand h = getHand(p);
            if (h == null || checkDurability(p, getRod(p, h))) return;
            ServerPlayer sp = ((CraftPlayer) p).getHandle();
            // Uses the rod through the server's game-mode item-use handler, as a right click
            // would, which pulls in the hooked line. swing plays the arm animation.
            sp.gameMode.useItem(sp, sp.level(), sp.getItemInHand(h), h);
            sp.swing(h, true);
            getServer().getScheduler().scheduleSyncDelayedTask(this, () -> {
                if (!p.isOnline() || stoppingPlayers.contains(p.getUniqueId())) return;
                InteractionHand h2 = getHand(p);
                if (h2 == null || checkDurability(p, getRod(p, h2))) return;
                ServerPlayer sp2 = ((CraftPlayer) p).getHandle();
                // The same item use with no hook out casts a fresh line, restarting the cycle at
                // the next bite.
                sp2.gameMode.useItem(sp2, sp2.level(), sp2.getItemInHand(h2), h2);
                sp2.swing(h2, true);
            }, 3L);
        }, 5L);
    }
}
