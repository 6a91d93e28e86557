/*
 * Immutable description of one page: a channel id, title, subtitle and category, plus a fixed page
 * size. It is built with VerticalDataBuilder and passed between components as a Serializable, for
 * example in a fragment's argument Bundle.
 */
package unnamed;

import java.io.Serializable;

/**
 * 记录每个页面相关的数据
 */
public class VerticalData implements Serializable {
    /**
     * Every instance has 24 here, and TransformerModule5 passes this value to the progress
     * transformer.
     */
    public final int pageSize = 24;

    /**
     * None of the string fields is validated, and any field not set on the builder is null.
     */
    public final String channelId;
    public final String title;
    public final String subtitle;
    public final String category;

    private VerticalData(VerticalDataBuilder builder) {
        channelId = builder.channelId;
        title = builder.title;
        subtitle = builder.subtitle;
        category = builder.category;
    }

    public static VerticalDataBuilder builder() {
        return new VerticalDataBuilder();
    }

    public static final class VerticalDataBuilder {
        private String channelId;
        private String title;
        private String subtitle;
        private String category;

        private VerticalDataBuilder() {
        }

        public VerticalDataBuilder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public VerticalDataBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public VerticalDataBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public VerticalDataBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        /**
         * Copies the builder's current values, so the builder can be changed and used again to
         * build another instance.
         */
        public VerticalData build() {
            return new VerticalData(this);
        }
    }

}
