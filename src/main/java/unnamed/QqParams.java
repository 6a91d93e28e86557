package unnamed;

/**
 * A share to a QQ chat: a link with its title, summary and picture, or a local picture alone (IMAGE mode).
 */
public class QqParams {

    final ShareMode mode;
    final String url;
    final String title;
    final String content;
    final String imageUrl;
    final String imagePath;

    private QqParams(Builder builder) {
        mode = builder.mode;
        url = builder.url;
        title = builder.title;
        content = builder.content;
        imageUrl = builder.imageUrl;
        imagePath = builder.imagePath;
    }

    public static class Builder extends ShareBuilder<Builder> {
        private String url;
        private String imageUrl;
        private String imagePath;

        public Builder(ShareMode mode) {
            super(mode);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public QqParams build() {
            return new QqParams(this);
        }
    }
}
