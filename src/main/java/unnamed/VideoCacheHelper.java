package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.view.controller.VideoShareControllerView;

import java.io.File;
import java.util.Collections;

/**
 * Looks after the videos played inline in lists: gets the next ones ready ahead of time, and
 * passes the end of a video on to the card that shows it and to the scroller of continuous play.
 */
public final class VideoCacheHelper {
    private static VideoCard<?> card;
    private static VideoLiveAutoScroller scroller;

    private VideoCacheHelper() {
    }

    /** Loads the content of the card in the background, so it opens at once when reached. */
    public static void preload(NewsItem card) {
        if (card != null) {
            PreloadPool.preloadItems(Collections.singletonList(card));
        }
    }

    /** Downloads the card's video ahead into the cache folder, unless it is there already. */
    public static void cacheVineVideo(ArticleCard2 card) {
        Context context = AppContextHolder.getAppContext();
        if (card == null || TextUtils.isEmpty(card.videoUrl) || context == null) {
            return;
        }
        File file = new File(new File(context.getCacheDir(), "vine"), String.valueOf(card.videoUrl.hashCode()));
        if (!file.exists()) {
            FileDownloader.obtain("vine_cache", 1, 0).download(card.videoUrl, file.getPath(), null);
        }
    }

    /** Stops downloading the video ahead, when the card moved out of reach. */
    public static void pauseCache(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            FileDownloader.obtain("vine_cache", 1, 0).cancel(videoUrl);
        }
    }

    /** The card whose video plays inline now, or null. */
    public static void setCardListener(VideoCard<?> videoCard) {
        card = videoCard;
    }

    /** The scroller that moves on to the next video when one ends, or null. */
    public static void setPlayerListener(VideoLiveAutoScroller autoScroller) {
        scroller = autoScroller;
    }

    /** A playback listener for the presenters that tells the card of each end. */
    public static VideoController.PlaybackEventListener createProgressListener() {
        return new EmptyVideoListener() {
            @Override
            public void onComplete(VideoInfo item) {
                if (card != null) {
                    card.resetPlayback();
                }
            }
        };
    }

    /** A playback listener for the presenters that tells the scroller of each end. */
    public static VideoController.PlaybackEventListener getPlayerListener() {
        return new EmptyVideoListener() {
            @Override
            public void onComplete(VideoInfo item) {
                if (scroller != null) {
                    scroller.scrollToNextVideo();
                }
            }
        };
    }

    /** The player's share buttons share the card of the video shown, from the given screen. */
    public static void bindClickListeners(final Activity activity, VideoController controller) {
        if (controller == null) {
            return;
        }
        controller.setShareListener(new VideoShareControllerView.ShareListener() {
            @Override
            public void onShare(ShareTarget target, VideoInfo video) {
                NewsItem doc = video != null ? video.getDoc() : null;
                if (doc != null) {
                    ShareContent content = ShareContent.from(doc, ChannelGroupManager.getInstance().findChannel(doc.channelId));
                    AppConfigProvider.getInstance().share(activity, content, target.toSocialMedia(),
                            new ShareResultListener(activity, content, target.toSocialMedia(), false));
                }
            }
        });
    }

    /**
     * A related item with nothing to play is a link: it opens as a news page from the given
     * screen. Videos change in the player.
     */
    public static void bindLinkHandler(final Activity activity, VideoController controller) {
        if (controller == null) {
            return;
        }
        controller.setRecommendListener(new VideoController.RecommendListener() {
            @Override
            public boolean handleItemChanged(VideoInfo video) {
                if (video == null || !TextUtils.isEmpty(video.getUrl()) || video.getDoc() == null) {
                    return false;
                }
                Intent intent = new Intent(activity, NewsActivity.class);
                intent.putExtra("newsData", video.getDoc());
                intent.putExtra("pageType", NewsItem.PageType.News);
                activity.startActivity(intent);
                return true;
            }
        });
    }
}
