// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {
    private final State state;

    public PlayerFishEvent(Player player, State state) { super(player); this.state = state; }

    public State getState() { return state; }

    /**
     * Only three of Bukkit's fishing states exist here.
     */
    public enum State { FISHING, REEL_IN, BITE }
}
