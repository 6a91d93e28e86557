package unnamed;

/**
 * Plain text shared as it is: copied, sent as a message or through the system share sheet.
 */
public class ShareTextContent {

    final ShareMode mode;
    final String text;

    private ShareTextContent(Builder builder) {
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

        public ShareTextContent build() {
            return new ShareTextContent(this);
        }
    }
}
