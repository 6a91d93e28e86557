/*
 * A checked exception that carries two public, mutable integer codes.
 */
package unnamed;

public class VideoStatusException extends Exception {
    public int errorCode;
    public int subErrorCode;

    public VideoStatusException(int errorCode, int subErrorCode) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
    }
}
