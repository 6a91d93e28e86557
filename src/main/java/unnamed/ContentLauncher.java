package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the content toolbar from the "detail" block of an opened document (DetailOpenEvent): the
 * we-media source when the detail names one and the bar is to show the author, else the detail's
 * title as plain text.
 */
final class ContentLauncher {
    /** Style of the picture gallery bar, as CommentToolBarPresenter.setNewsStyle takes it. */
    private static final int STYLE_GALLERY = 1;
    private static final int STYLE_TEXT = 5;
    private static final int STYLE_WEMEDIA = 7;

    private ContentLauncher() {
    }

    /**
     * type is the style the event asks for: 1 for a picture gallery, 5 for an article. A gallery
     * always shows its source when the detail has one; an article only when it carries no author
     * tag of its own (needAuthorTag). Without a source either gets the title bar.
     */
    static void launch(CommentToolBarPresenter presenter, JSONObject detail, NewsItem newsItem,
                       boolean needAuthorTag, int type) throws JSONException {
        if (detail == null) {
            return;
        }
        JSONObject media = detail.optJSONObject("wemedia_info");
        if (media != null && (type == STYLE_GALLERY || needAuthorTag)) {
            presenter.setNewsStyle(type == STYLE_GALLERY ? STYLE_GALLERY : STYLE_WEMEDIA);
            presenter.setContent(NewsSourceContent.fromJson(media), newsItem);
        } else {
            EmptyContent content = new EmptyContent();
            if (detail.has("title")) {
                content.text = detail.getString("title");
            }
            presenter.setNewsStyle(STYLE_TEXT);
            presenter.setContent(content, newsItem);
        }
    }
}
