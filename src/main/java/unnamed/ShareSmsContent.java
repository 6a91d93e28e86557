package unnamed;

/**
 * The body of a text message.
 */
public class ShareSmsContent {

    final ShareMode mode;
    final String text;

    private ShareSmsContent(Builder builder) {
        mode = builder.mode;
        text = builder.text;
    }

    public static class Builder extends TextShareBuilder<Builder> {
        public Builder(ShareMode mode) {
            super(mode);
        }

        public ShareSmsContent build() {
            return new ShareSmsContent(this);
        }
    }
}
