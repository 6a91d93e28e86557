package unnamed;

/**
 * The share mode and the plain text that the builders of a text share (a message, the clipboard)
 * take.
 */
public abstract class TextShareBuilder<B extends TextShareBuilder<B>> {
    final ShareMode mode;
    String text;

    protected TextShareBuilder(ShareMode mode) {
        this.mode = mode;
    }

    @SuppressWarnings("unchecked")
    public B setText(String text) {
        this.text = text;
        return (B) this;
    }
}
