package unnamed;

import java.util.Collection;

/**
 * A share to Qzone: a link with its title, summary and pictures, or local pictures alone (IMAGE mode).
 */
public class QzoneParams {

    final ShareMode mode;
    final String url;
    final String title;
    final String content;
    final Collection<String> imageUrls;

    private QzoneParams(Builder builder) {
        mode = builder.mode;
        url = builder.url;
        title = builder.title;
        content = builder.content;
        imageUrls = builder.imageUrls;
    }

    public static class Builder extends ShareBuilder<Builder> {
        private String url;
        private Collection<String> imageUrls;

        public Builder(ShareMode mode) {
            super(mode);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageUrls(Collection<String> imageUrls) {
            this.imageUrls = imageUrls;
            return this;
        }

        public QzoneParams build() {
            return new QzoneParams(this);
        }
    }
}
