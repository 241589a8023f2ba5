// Stand-in for Minecraft's Tag: one value of saved data.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8;

    String m_7916_();
}
