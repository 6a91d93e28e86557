package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Opens a favorite on the screen that shows documents of its kind, or a saved link as a web page.
 */
public class ContentItemOpener {

    public static void open(ContentItem item, Activity activity) {
        if (item == null || activity == null) {
            return;
        }
        // A link shared from another app is kept with the link as its document id (see
        // FavoriteDocAction): it opens as a web page, as a card with a link does.
        if (item.docId != null && item.docId.startsWith("http")) {
            NewsItem card = new NewsItem();
            card.docId = item.docId;
            HipuWebViewActivity.launchUrlDoc(activity, card, item.docId, item.title);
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
