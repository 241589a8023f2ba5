// Stand-in for Minecraft's RandomSource: an entity's random numbers.
package net.minecraft.util;

public interface RandomSource {
    double m_188500_();

    double m_188583_();
}
