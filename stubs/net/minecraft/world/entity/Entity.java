// Stand-in for Minecraft's Entity: position, motion, rotations, box and ticking state.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public int f_19797_;
    public boolean f_19862_;
    public boolean f_19864_;
    public Level level;
    public boolean onGround;
    public float yRot, xRot, fallDistance;
    public int fireTicks, frozenTicks;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 motion = new Vec3(0, 0, 0);
    private final CompoundTag persistentData = new CompoundTag();
    private final Random random = new Random();

    protected Entity(Level level) {
        this.level = level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public void m_6027_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void m_20219_(Vec3 pos) {
        position = pos;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20334_(double x, double y, double z) {
        motion = new Vec3(x, y, z);
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public Vec3 m_20154_() {
        double y = Math.toRadians(-yRot), x = Math.toRadians(xRot);
        return new Vec3(Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x));
    }

    /**
     * Always 1.62 here, unlike Minecraft, where eye height depends on entity type and pose.
     */
    public float m_20192_() {
        return 1.62f;
    }

    public Vec3 m_146892_() {
        return position.m_82520_(0, m_20192_(), 0);
    }

    /**
     * A fixed 0.6 by 1.8 box for every entity, unlike Minecraft, which sizes it by type and pose.
     */
    public AABB m_20191_() {
        return new AABB(position.m_82492_(0.3, 0, 0.3), position.m_82520_(0.3, 1.8, 0.3));
    }

    public double m_20238_(Vec3 v) {
        return position.m_82546_(v).m_82556_();
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_183634_() {
        fallDistance = 0;
    }

    public void m_20095_() {
        fireTicks = 0;
    }

    public void m_146917_(int ticks) {
        frozenTicks = ticks;
    }

    public RandomSource m_217043_() {
        return new RandomSource() {
            public double m_188500_() {
                return random.nextDouble();
            }

            public double m_188583_() {
                return random.nextGaussian();
            }
        };
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
