package unnamed;

/**
 * A note written to Youdao Note: its title and body.
 */
public class ShareYoudaoNoteContent {

    final ShareMode mode;
    final String title;
    final String content;

    private ShareYoudaoNoteContent(Builder builder) {
        mode = builder.mode;
        title = builder.title;
        content = builder.content;
    }

    public static class Builder extends ShareBuilder<Builder> {
        public Builder(ShareMode mode) {
            super(mode);
        }

        public ShareYoudaoNoteContent build() {
            return new ShareYoudaoNoteContent(this);
        }
    }
}
