package unnamed;

import android.graphics.Bitmap;

/**
 * What WeChat and Moments show: a web page link with its title, description and picture
 * (Builder), or a picture alone with its thumbnail (ImageBuilder). It can be shared as it is.
 */
public class ShareImageContent implements ShareData {

    final String url;
    final String title;
    final String description;
    final Bitmap image;
    final Bitmap thumbnail;

    private ShareImageContent(String url, String title, String description, Bitmap image, Bitmap thumbnail) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.image = image;
        this.thumbnail = thumbnail;
    }

    public static class Builder {
        private final String url;
        private String title;
        private String description;
        private Bitmap image;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setImage(Bitmap image) {
            this.image = image;
            return this;
        }

        public ShareImageContent build() {
            return new ShareImageContent(url, title, description, image, image);
        }
    }

    public static class ImageBuilder {
        private final Bitmap image;
        private Bitmap thumbnail;

        public ImageBuilder(Bitmap image) {
            this.image = image;
        }

        public ImageBuilder setThumbnail(Bitmap thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        /**
         * Keeps a copy of the picture, since the caller may recycle its own once built.
         */
        public ShareImageContent build() {
            return new ShareImageContent(null, null, null, image.copy(image.getConfig(), false), thumbnail);
        }
    }
}
