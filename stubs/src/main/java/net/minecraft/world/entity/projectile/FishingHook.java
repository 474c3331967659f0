// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerPlayer;

public class FishingHook {
    private final ServerPlayer owner;
    private boolean biting;
    private int nibble;

    public FishingHook(ServerPlayer owner) { this.owner = owner; }

    public ServerPlayer getPlayerOwner() { return owner; }
    /**
     * Stub-only: starts a twenty-tick countdown unless BITE is cancelled.
     */
    public void bite() { if (!owner.server.fire("BITE", owner, null, 0)) nibble = 20; }
    public void tick() { biting = nibble > 0 && nibble-- > 0; }

    public void discard() {
        if (owner.fishing == this) owner.fishing = null;
        owner.show("bobber removed");
    }
}
