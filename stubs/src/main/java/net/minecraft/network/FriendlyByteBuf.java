// Stand-in for Minecraft's FriendlyByteBuf (the game can't be had here): a growing byte array read in order.
package net.minecraft.network;

import java.util.Arrays;

/**
 * Owns its own array, unlike the game's class, which wraps a given Netty ByteBuf.
 */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[16];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        if (writerIndex + 4 > bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2 + 4);
        }
        for (int shift = 24; shift >= 0; shift -= 8) {
            bytes[writerIndex++] = (byte) (value >>> shift);
        }
        return this;
    }

    public int readInt() {
        if (readerIndex + 4 > writerIndex) {
            throw new IndexOutOfBoundsException("readInt past the written bytes");
        }
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (bytes[readerIndex++] & 0xFF);
        }
        return value;
    }
}
