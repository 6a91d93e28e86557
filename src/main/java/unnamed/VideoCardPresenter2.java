/*
 * Video card presenter that reads cards from the channel view's list by position. On play it
 * reports first and then opens the news detail screen. On a comment tap it opens the detail screen
 * first and then reports.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.widget.ImageView;

public class VideoCardPresenter2 extends VideoCardPresenter3 {

    @Override
    protected NewsItem getItem(int position) {
        // Non-video entries and out-of-range positions come back as null.
        return getVideoCardAt(position);
    }

    public VideoCardPresenter2(ChannelView adapter, 
            VideoLiveAutoScroller autoScroller, Context context, CardInfo2 cardInfo2) {
        super(adapter, autoScroller, context, cardInfo2);
    }

    /**
     * Returns null when there is no adapter, when the position is negative or not below
     * getListPosition(), or when the entry is not an ArticleCard2. For example, with
     * getListPosition() at 5, position 5 yields null.
     */
    protected ArticleCard2 getVideoCardAt(int pos) {
        return ((adapter != null) && pos >= 0 && pos < adapter.getListPosition() &&
                adapter.getListItem(pos) instanceof ArticleCard2)
                ? (ArticleCard2) adapter.getListItem(pos)
                : null;
    }

    @Override
    public void playVideo(ArticleCard2 articleCard, VideoCard videoCard,
                          int position, boolean isComment) {
        // A null article is ignored. Imageless cards open the detail screen without an image view.
        if (articleCard != null) {
            StatsReporter2.report(801, 87, articleCard,
                    cardInfo.type,
                    cardInfo.title, null,
                    123,
                    ClientInfoManager.getInstance().sessionId,
                    ClientInfoManager.getInstance().userToken);
            openNewsDetail(articleCard, articleCard.isImageless() ? null
                    : videoCard.getVideoImageView(), false);
        }
    }

    @Override
    public void reportComment(CommentCard mComment, VideoCard videoCard) {
        // Collects the impression id when non-empty, the item id, and the log meta when present.
        if (mComment != null) {
            ContentValues values = new ContentValues();
            if (!TextUtils2.isEmpty(mComment.impId)) {
                values.put("impid", mComment.impId);
            }
            values.put("itemid", mComment.docId);
            if (mComment != null && mComment.logMeta != null) {
                values.put("logmeta", mComment.logMeta);
            }
            // The event name is the channel type with "Comment" appended. For example, "video"
            // gives "videoComment".
            Analytics.logEvent(context, channelType + "Comment");
            ImageView imageView = mComment.isImageless() ? null
                    : videoCard.getVideoImageView();
            // Toggles playback and passes the comment's keyword to the player before the detail
            // screen is opened with the comment flag set.
            VideoPlayerManager2.getInstance().togglePlayPause();
            VideoPlayerManager2.getInstance().setKeyword(mComment.keyword);

            openNewsDetail(mComment, imageView, true);

            StatsReporter2.report(
                    904,
                    87,
                    mComment, cardInfo.type,
                    cardInfo.title,
                    null,
                    0,
                    ClientInfoManager.getInstance().sessionId,
                    ClientInfoManager.getInstance().userToken);
        }
    }

}
