/*
 * Request carrying the document id that loadMore hands to the document loader.
 */
package unnamed;

public class PushHistoryRequest extends BaseEvent {
    public final String docId;

    public PushHistoryRequest() {
        this.docId = "";
    }

    public PushHistoryRequest(String docId) {
        this.docId = docId;
    }
}
