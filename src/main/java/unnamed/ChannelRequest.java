/*
 * Carries the three arguments that ChannelListFetcher passes to SearchRepository.search. Instances
 * can only be made through from(ArticleInfo).
 */
package unnamed;

public class ChannelRequest {
    public String sourceId;
    public String category;
    public Channel channel;

    private ChannelRequest(String sourceId, String category, Channel channel) {
        this.sourceId = sourceId;
        this.category = category;
        this.channel = channel;
    }

    public static ChannelRequest from(ArticleInfo info) {
        // The article's docId becomes sourceId, and its title becomes category.
        return new ChannelRequest(info.docId, info.title, info.channel);
    }
}
