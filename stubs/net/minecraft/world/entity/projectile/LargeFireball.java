// Stand-in for Minecraft's LargeFireball: a fireball flying along its direction.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LargeFireball extends Entity {
    public final LivingEntity owner;
    public final Vec3 direction;

    /**
     * Ignores explosionPower, which Minecraft keeps as the explosion's strength.
     */
    public LargeFireball(Level level, LivingEntity owner, double dx, double dy, double dz, int explosionPower) {
        super(level);
        this.owner = owner;
        this.direction = new Vec3(dx, dy, dz);
    }
}
