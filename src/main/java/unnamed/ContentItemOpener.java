package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Opens a favorite on the screen that shows documents of its kind.
 */
public class ContentItemOpener {

    public static void open(ContentItem item, Activity activity) {
        if (item == null || activity == null) {
            return;
        }
        NewsItem.PageType pageType;
        switch (item.type) {
            case VIDEO:
                pageType = NewsItem.PageType.Video;
                break;
            case AUDIO:
                pageType = NewsItem.PageType.Audio;
                break;
            case GALLERY:
                pageType = NewsItem.PageType.PictureGallery;
                break;
            case JOKE:
                pageType = NewsItem.PageType.Joke;
                break;
            case BEAUTY:
                pageType = NewsItem.PageType.Beauty;
                break;
            default:
                pageType = NewsItem.PageType.News;
                break;
        }
        NewsActivity.launchActivity(activity, item.docId, 0, 0, null, null, null, null, null, pageType, -1, null);
    }
}
