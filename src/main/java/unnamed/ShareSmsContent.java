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

    public static class Builder {
        private final ShareMode mode;
        private String text;

        public Builder(ShareMode mode) {
            this.mode = mode;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public ShareSmsContent build() {
            return new ShareSmsContent(this);
        }
    }
}
