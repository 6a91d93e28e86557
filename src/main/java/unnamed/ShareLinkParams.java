package unnamed;

/**
 * A link shared to DingTalk with its title, description and picture, or a local picture alone
 * (built with ImageBuilder).
 */
public class ShareLinkParams {

    final String url;
    final String title;
    final String content;
    final String imageUrl;
    final String imagePath;

    private ShareLinkParams(String url, String title, String content, String imageUrl, String imagePath) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.imagePath = imagePath;
    }

    public static class Builder {
        private final String url;
        private String title;
        private String content;
        private String imageUrl;

        public Builder(String url) {
            this.url = url;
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

        public ShareLinkParams build() {
            return new ShareLinkParams(url, title, content, imageUrl, null);
        }
    }

    public static class ImageBuilder {
        private final String imagePath;

        public ImageBuilder(String imagePath) {
            this.imagePath = imagePath;
        }

        public ShareLinkParams build() {
            return new ShareLinkParams(null, null, null, null, imagePath);
        }
    }
}
