package unnamed;

/**
 * A request for one page of a list; each list request parses its own answer.
 */
public abstract class BaseListRequest extends ApiRequestTask {
    public BaseListRequest(RequestListener listener) {
        super(listener);
    }
}
