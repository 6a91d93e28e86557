package unnamed;

/**
 * Simple share content derived from ShareContent
 */
class SimpleShareContent extends ShareContent {

    SimpleShareContent(NewsItem item, Channel channel) {
        super(item, channel);
    }

    /**
     * Same type value as ArticleShareContent2.
     */
    @Override
    public int getType() {
        return 129;
    }
}
