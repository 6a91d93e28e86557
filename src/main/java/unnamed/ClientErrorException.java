package unnamed;

/**
 * The request failed on this side, before any server result came back.
 */
public class ClientErrorException extends TimeoutException2 {
    public ClientErrorException() {
        super("");
    }
}
