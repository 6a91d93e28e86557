/*
 * Routes the three click kinds to one of two settable listeners, which selectListener chooses per
 * target. A target that matches neither listener, or whose matching listener is not set, is
 * dropped silently. The tweet listener wins when a target qualifies for both.
 */
package unnamed;

public class ItemClickRouter implements ClickListener<ChannelActionTarget> {
    private ClickListener<AuthorHolder> tweetListener;
    private ClickListener<MediaInfoHolder> articleListener;

    public void setTweetListener(ClickListener<AuthorHolder> listener) {
        tweetListener = listener;
    }

    public void setArticleListener(ClickListener<MediaInfoHolder> listener) {
        articleListener = listener;
    }

    @Override
    public void onDoubleClick(ChannelActionTarget target, ResultCallback callback) {
        if (selectListener(target) != null) {
            selectListener(target).onDoubleClick(target, callback);
        }
    }

    @Override
    public void onClick(ChannelActionTarget target, ResultCallback callback) {
        if (selectListener(target) != null) {
            selectListener(target).onClick(target, callback);
        }
    }

    @Override
    public void onLongClick(ChannelActionTarget target, ResultCallback callback) {
        if (selectListener(target) != null) {
            selectListener(target).onLongClick(target, callback);
        }
    }

    /**
     * The checks run in order. An AuthorHolder with a non-null author goes to the tweet listener;
     * otherwise a MediaInfoHolder with a non-null media account goes to the article listener. A
     * missing listener falls through to the next branch, and null means no handler. Each click
     * method calls this twice, once to test and once to dispatch.
     */
    protected ClickListener selectListener(ChannelActionTarget target) {
        if (target instanceof AuthorHolder &&
                ((AuthorHolder) target).getAuthor() != null &&
                tweetListener != null) {
            return tweetListener;
        } else if (target instanceof MediaInfoHolder &&
                ((MediaInfoHolder) target).getMediaAccount() != null &&
                articleListener != null) {
            return articleListener;
        } else {
            return null;
        }
    }
}
