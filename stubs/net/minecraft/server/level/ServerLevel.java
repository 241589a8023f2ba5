// Stand-in for Minecraft's ServerLevel: the level as the server holds it.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /**
     * Sends nothing and returns count; Minecraft returns how many players received it.
     */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
