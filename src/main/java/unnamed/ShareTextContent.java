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

    public static class Builder extends TextShareBuilder<Builder> {
        public Builder(ShareMode mode) {
            super(mode);
        }

        public ShareTextContent build() {
            return new ShareTextContent(this);
        }
    }
}
