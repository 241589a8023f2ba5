// Stand-in for Minecraft's ServerPlayer: the player as the server holds it.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    /**
     * Ignores the relative flags, which Minecraft applies as offsets.
     */
    public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<?> relative, float yRot, float xRot) {
        this.level = level;
        m_6027_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        return true;
    }
}
