/*
 * An immutable card payload whose seven public final fields are set once, by the constructor, from
 * a CardInfoBuilder. Callers get a builder from newBuilder, chain its setters and call build.
 */
package unnamed;

public class CardInfo extends BaseResponse {

    public final Channel info;
    public final String title;
    public final String subtitle;
    public final String image;
    public final int type;
    public final String link;
    public final String source;

    public static CardInfo.CardInfoBuilder newBuilder() {
        return new CardInfo.CardInfoBuilder();
    }


    /**
     * A mutable holder that the CardInfo constructor reads. Each setter returns the same builder
     * so calls can chain. build may run more than once, and each call makes a new CardInfo from
     * the current values.
     */
    public static final class CardInfoBuilder {
        private Channel info;
        private String title;
        private String subtitle;
        private String image;
        private String link;
        private int type;
        private String source;

        private CardInfoBuilder() {
        }

        public CardInfo.CardInfoBuilder setInfo(Channel val) {
            this.info = val;
            return this;
        }

        public CardInfo.CardInfoBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public CardInfo.CardInfoBuilder setImage(String image) {
            this.image = image;
            return this;
        }

        public CardInfo.CardInfoBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public CardInfo build() {
            return new CardInfo(this);
        }
    }

    /**
     * Copies each builder field by assignment, so later builder changes do not reach this object,
     * but referenced objects such as the Channel are shared.
     */
    public CardInfo(CardInfo.CardInfoBuilder builder) {
        info = builder.info;
        title = builder.title;
        subtitle = builder.subtitle;
        image = builder.image;
        type = builder.type;
        link = builder.link;
        source = builder.source;
    }

}
