// Stand-in for the pooled byte buffer of the Alibaba network SDK (anet), which this build can't
// have: a buffer and how many of its bytes hold data.
package anet.channel.bytes;

public class ByteArray {
    private final byte[] buffer;
    private final int dataLength;

    private ByteArray(byte[] buffer, int dataLength) {
        this.buffer = buffer;
        this.dataLength = dataLength;
    }

    public static ByteArray wrap(byte[] buffer, int dataLength) {
        return new ByteArray(buffer, Math.min(dataLength, buffer.length));
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getDataLength() {
        return dataLength;
    }
}
