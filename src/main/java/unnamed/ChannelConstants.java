package unnamed;

/**
 * Group keys that decide how a channel link opens.
 */
public final class ChannelConstants {
    /**
     * The from-id of the group (the home group) in which a channel that has neither its own page
     * address nor a media page opens as a keyword page instead of a search result.
     */
    public static final String KEYWORD_PAGE_TOKEN = "g181";

    private ChannelConstants() {
    }
}
