/*
 * Reads a caller's byte array in order without copying it: wrap sets the limit to the array
 * length, and each get moves pos toward that limit.
 */
package com.ibm.icu.impl;

/**
 * A simple byte buffer.
 */
public final class ByteBuffer {
    private int pos;

    private int limit;

    private byte[] data;

    /**
     * Returns a new copy of the first limit bytes, whatever pos currently is.
     */
    public byte[] array() {
        byte[] out = new byte[limit];
        for (int i = 0; i < limit; ++i) {
            out[i] = data[i];
        }
        return out;
    }

    public static ByteBuffer wrap(byte[] buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        ByteBuffer res = new ByteBuffer();
        res.data = buf;
        res.pos = 0;
        res.limit = buf.length;

        return res;
    }

    private ByteBuffer() {}

    public int limit() {
        return limit;
    }

    public int remaining() {
        return limit - pos;
    }

    public byte get() {
        if (pos >= limit) {
            throw new IndexOutOfBoundsException();
        }
        return data[pos++];
    }

    public void get(byte[] buf, int offset, int len) {
        // All bounds are checked before any byte moves, so a rejected call leaves pos unchanged.
        if (offset < 0 || offset + len > buf.length || pos + len > limit) {
            throw new IndexOutOfBoundsException();
        }
        for (int i = 0; i < len; ++i) {
            buf[offset++] = data[pos++];
        }
    }
}
