// Stand-in for Minecraft's FriendlyByteBuf: the bytes of one packet.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    // The ordinal goes out as a VarInt, seven bits a byte.
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        int v = value.ordinal();
        while ((v & ~0x7F) != 0) {
            written.write(v & 0x7F | 0x80);
            v >>>= 7;
        }
        written.write(v);
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        byte[] bytes = written.toByteArray();
        int v = 0, shift = 0, b;
        do {
            b = bytes[readIndex++];
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return type.getEnumConstants()[v];
    }
}
