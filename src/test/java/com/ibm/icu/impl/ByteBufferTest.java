/*
 * JUnit checks of com.ibm.icu.impl.ByteBuffer reads: single and bulk get move a position over the
 * wrapped array, and reading past the limit or with a bad range throws IndexOutOfBoundsException.
 */
package com.ibm.icu.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ByteBufferTest {
    @Test
    public void readsForwardAndStopsAtTheLimit() {
        ByteBuffer b = ByteBuffer.wrap(new byte[]{1, 2, 3});
        assertEquals(1, b.get());
        byte[] out = new byte[2];
        b.get(out, 0, 2);
        assertArrayEquals(new byte[]{2, 3}, out);
        assertEquals(0, b.remaining());
        assertThrows(IndexOutOfBoundsException.class, b::get);
        assertArrayEquals(new byte[]{1, 2, 3}, b.array());
    }

    @Test
    public void aFailedBulkGetCopiesNothingAndKeepsThePosition() {
        ByteBuffer b = ByteBuffer.wrap(new byte[]{1, 2, 3});
        b.get();
        byte[] out = new byte[4];
        // Three ranges are rejected with two bytes left: three bytes asked, offset 3 plus length 2
        // past out's 4, and a negative offset; none may copy or move.
        assertThrows(IndexOutOfBoundsException.class, () -> b.get(out, 0, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> b.get(out, 3, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> b.get(out, -1, 1));
        assertArrayEquals(new byte[4], out);
        assertEquals(2, b.remaining());
        assertEquals(2, b.get());
    }

    @Test
    public void wrapSharesTheArray() {
        byte[] data = {5, 6};
        ByteBuffer b = ByteBuffer.wrap(data);
        // The change made after wrap is seen by get, so the buffer reads data itself.
        data[0] = 9;
        assertEquals(9, b.get());
        assertThrows(NullPointerException.class, () -> ByteBuffer.wrap(null));
    }
}
