package unnamed;

/**
 * A doc action that failed: either in transport (its code and message, with the result part -1
 * and empty) or on the server (transport 0 and empty, with the server's code and message).
 */
public class ActionException extends Exception {
    public final int netCode;
    public final String netMessage;
    public final int resultCode;
    public final String resultMessage;

    public ActionException(int netCode, String netMessage, int resultCode, String resultMessage) {
        super(resultCode == -1 ? netMessage : resultMessage);
        this.netCode = netCode;
        this.netMessage = netMessage;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }
}
