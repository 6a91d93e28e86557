// Stand-in for the network speed grades of the Alibaba network SDK (anet), which this build can't
// have: slow (code 1) and fast (code 5).
package anet.channel.monitor;

public enum NetworkSpeed {
    Slow(1),
    Fast(5);

    private final int code;

    NetworkSpeed(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Code 1 is slow; any other code reads as fast. */
    public static NetworkSpeed valueOfCode(int code) {
        return code == 1 ? Slow : Fast;
    }
}
