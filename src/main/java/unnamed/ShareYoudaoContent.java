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

    public static class Builder extends ShareBuilder<Builder> {
        private String imageUrl;

        public Builder(ShareMode mode) {
            super(mode);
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
