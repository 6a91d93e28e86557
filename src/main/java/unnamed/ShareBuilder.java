package unnamed;

/**
 * The share mode, title and text that the builders of a platform's share content take.
 */
public abstract class ShareBuilder<B extends ShareBuilder<B>> {
    final ShareMode mode;
    String title;
    String content;

    protected ShareBuilder(ShareMode mode) {
        this.mode = mode;
    }

    @SuppressWarnings("unchecked")
    B self() {
        return (B) this;
    }

    public B setTitle(String title) {
        this.title = title;
        return self();
    }

    public B setContent(String content) {
        this.content = content;
        return self();
    }
}
