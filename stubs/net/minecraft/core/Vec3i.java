// Stand-in for Minecraft's Vec3i: an integer position, equal by value.
package net.minecraft.core;

import java.util.Objects;

public class Vec3i {
    public final int x, y, z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123342_() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        // Hashes unlike Minecraft, but equal positions still match.
        return Objects.hash(x, y, z);
    }
}
