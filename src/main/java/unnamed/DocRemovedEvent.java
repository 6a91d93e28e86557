package unnamed;

/**
 * A document was removed; lists showing it drop its card.
 */
public class DocRemovedEvent {
    private final String docId;

    public DocRemovedEvent(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }
}
