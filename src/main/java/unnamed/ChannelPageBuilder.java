package unnamed;

/**
 * The one-shot values that the builders of a channel page request (ChannelArguments,
 * ChannelRequest2) take. Setters not called keep the Java defaults: null for the strings, 0 for
 * sourceType and false for refresh.
 */
public abstract class ChannelPageBuilder<B extends ChannelPageBuilder<B>> {
    protected boolean refresh;
    protected String pageUrl;
    protected int sourceType;
    protected String title;
    protected String subtitle;
    protected String searchKeyword;
    protected String extra;

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B refresh(boolean refresh) {
        this.refresh = refresh;
        return self();
    }

    public B pageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return self();
    }

    public B sourceType(int sourceType) {
        this.sourceType = sourceType;
        return self();
    }

    public B title(String title) {
        this.title = title;
        return self();
    }

    public B subtitle(String subtitle) {
        this.subtitle = subtitle;
        return self();
    }

    public B searchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        return self();
    }

    public B extra(String extra) {
        this.extra = extra;
        return self();
    }
}
