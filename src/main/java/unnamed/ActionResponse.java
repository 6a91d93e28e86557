package unnamed;

/**
 * The outcome of a doc action under the name that ActionRepository emits; see ActionResult.
 */
public class ActionResponse extends ActionResult {
    /**
     * Only the doc is set; code stays 0.
     */
    public static ActionResponse ofDoc(NewsItem doc) {
        ActionResponse response = new ActionResponse();
        response.doc = doc;
        return response;
    }
}
