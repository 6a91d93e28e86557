package unnamed;

/**
 * A Youdao share with a picture: title, text and picture.
 */
public class ShareYoudaoContent {

    final ShareMode mode;
    final String title;
    final String content;
    final String imageUrl;

    private ShareYoudaoContent(Builder builder) {
        mode = builder.mode;
        title = builder.title;
        content = builder.content;
        imageUrl = builder.imageUrl;
    }

    public static class Builder {
        private final ShareMode mode;
        private String title;
        private String content;
        private String imageUrl;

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

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareYoudaoContent build() {
            return new ShareYoudaoContent(this);
        }
    }
}
