package unnamed;

import android.graphics.Bitmap;

/**
 * What a WeChat Moments post shows besides its link: a title, a description and a thumbnail.
 */
public class ShareWeChatMomentsContent {

    final ShareMode mode;
    final Bitmap thumbnail;
    final String title;
    final String description;

    private ShareWeChatMomentsContent(Builder builder) {
        mode = builder.mode;
        thumbnail = builder.thumbnail;
        title = builder.title;
        description = builder.description;
    }

    public static class Builder {
        private final ShareMode mode;
        private Bitmap thumbnail;
        private String title;
        private String description;

        public Builder(ShareMode mode) {
            this.mode = mode;
        }

        public Builder setThumbnail(Bitmap thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ShareWeChatMomentsContent build() {
            return new ShareWeChatMomentsContent(this);
        }
    }
}
