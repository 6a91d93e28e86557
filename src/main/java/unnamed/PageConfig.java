/*
 * Bundles channel labels, item options and a Channel style into one Serializable value. It can be
 * assembled only through PageConfigBuilder, since the constructor is private. build() copies the
 * builder's three references, and any part left unset stays null in the result.
 */
package unnamed;

import java.io.Serializable;

public class PageConfig implements Serializable {

    private ChannelLabels labels;

    private ItemOptions options;

    private Channel style;

    private PageConfig(PageConfigBuilder builder) {
        labels = builder.labels;
        options = builder.options;
        style = builder.style;
    }

    public Channel getStyle() {
        return style;
    }

    public ChannelLabels getLabels() {
        return labels;
    }

    public ItemOptions getOptions() {
        return options;
    }

    public static final class PageConfigBuilder {
        private ChannelLabels labels;
        private ItemOptions options;
        private Channel style;

        public PageConfigBuilder setLabels(ChannelLabels labels) {
            this.labels = labels;
            return this;
        }

        public PageConfigBuilder setOptions(ItemOptions options) {
            this.options = options;
            return this;
        }

        public PageConfigBuilder setStyle(Channel style) {
            this.style = style;
            return this;
        }

        /**
         * Returns a new PageConfig on every call, and the builder keeps its references, so it can
         * be reused.
         */
        public PageConfig build() {
            return new PageConfig(this);
        }
    }
}
