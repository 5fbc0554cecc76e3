/*
 * Abstract base that reads 16-bit values from a ByteBuffer window that begins at dataOffset and is
 * dataLength long.
 */
package buffer;

import java.nio.ByteBuffer;

import m5.d_2;

public abstract class BufferReader {
    public int bufferIndex;
    public ByteBuffer buffer;
    public int dataLength;
    public int dataOffset;

    public BufferReader() {
        // Installs the shared default instance on first use.
        if (d_2.f == null) {
            d_2.f = new d_2(11);
        }
    }

    public final int readShort(int i) {
        // The bound is relative: with dataOffset 8 and dataLength 4, readShort(2) reads absolute
        // index 10, while readShort(4) returns 0 without touching the buffer.
        if (i < this.dataLength) {
            return this.buffer.getShort(this.dataOffset + i);
        }
        return 0;
    }
}
