package unnamed;

import android.content.Context;

/**
 * A Sina Weibo post: its text and picture, or a picture alone (IMAGE mode).
 */
public class ShareWeiboContent {

    final ShareMode mode;
    final String text;
    final String imageUrl;

    private ShareWeiboContent(Builder builder) {
        mode = builder.mode;
        text = builder.text;
        imageUrl = builder.imageUrl;
    }

    public String getText() {
        return text;
    }

    public static class Builder {
        private final ShareMode mode;
        private String text;
        private String imageUrl;

        /**
         * The context is that of the app the post is made from; the post itself keeps none.
         */
        public Builder(Context context, ShareMode mode) {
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

        public ShareWeiboContent build() {
            return new ShareWeiboContent(this);
        }
    }
}
