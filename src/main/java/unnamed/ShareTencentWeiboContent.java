package unnamed;

/**
 * A Tencent Weibo post: its text and picture.
 */
public class ShareTencentWeiboContent {

    final ShareMode mode;
    final String text;
    final String imageUrl;

    private ShareTencentWeiboContent(Builder builder) {
        mode = builder.mode;
        text = builder.text;
        imageUrl = builder.imageUrl;
    }

    public static class Builder {
        private final ShareMode mode;
        private String text;
        private String imageUrl;

        public Builder(ShareMode mode) {
            this.mode = mode;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareTencentWeiboContent build() {
            return new ShareTencentWeiboContent(this);
        }
    }
}
