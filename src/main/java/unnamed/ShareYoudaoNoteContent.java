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

    public static class Builder {
        private final ShareMode mode;
        private String title;
        private String content;

        public Builder(ShareMode mode) {
            this.mode = mode;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public ShareYoudaoNoteContent build() {
            return new ShareYoudaoNoteContent(this);
        }
    }
}
