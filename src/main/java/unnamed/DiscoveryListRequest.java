/*
 * Carries the channel id and content ids for a discovery list request; they are set once through
 * its Builder and can only be read after build.
 */
package unnamed;

public class DiscoveryListRequest extends SearchRequest2 {

    private String channelId;
    private String contentIds;

    public String getChannelId() {
        return channelId;
    }

    public String getContentIds() {
        return contentIds;
    }

    private DiscoveryListRequest(Builder builder) {
        channelId = builder.channelId;
        contentIds = builder.contentIds;
    }


    /**
     * Any value not set on the builder stays null in the built request; build copies the current
     * fields, so one builder can make several requests.
     */
    public static final class Builder {
        private String channelId;
        private String contentIds;

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder contentIds(String contentIds) {
            this.contentIds = contentIds;
            return this;
        }

        public DiscoveryListRequest build() {
            return new DiscoveryListRequest(this);
        }
    }
}
