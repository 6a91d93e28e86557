/*
 * Opens the media rank web page and reports rank card clicks. The optional BoardRankCard supplies
 * the media account whose fromId goes into the click stat.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class RankPagePresenter extends CardClickHandler {
    /**
     * May stay null; reportRankClick then sends an empty channel id.
     */
    private BoardRankCard channelProvider;

    public RankPagePresenter(ChannelView channelView, Context context, int pageId, CardInfo2 sourceInfo) {
        super(channelView, context, pageId, sourceInfo);
    }

    public void setChannelProvider(BoardRankCard provider) {
        this.channelProvider = provider;
    }

    public void openRankPage() {
        // The base url has no '?', so night mode yields the url plus "?night=1". The '&' branch is
        // taken only for a url that already carries a query.
        String baseUrl = "https://atlas.newsapp.example/client/mprank";
        // night mode adds a query parameter to the page url
        String rankUrl = NightModeManager.getInstance().isNightMode()
                ? baseUrl.lastIndexOf('?') != -1 ? baseUrl + "&night=1" : baseUrl + "?night=1"
                : baseUrl;
        Intent intent = ActivityRouter.getInstance()
                .from(context)
                .url(rankUrl)
                .style("transparent")
                .build();
        context.startActivity(intent);
        new StatEvent.StatEventBuilder(801)
                .page(88)
                .card(721)
                .send();
    }

    public void getSourceTitle(NewsItem item) {
        if (item != null) {
            // The shared card click handling runs first, then the rank click stat. A null item
            // triggers neither.
            onCardClick(item);
            reportRankClick(item);
        }
    }

    private void reportRankClick(NewsItem newsItem) {
        new StatEvent.StatEventBuilder(26)
                .page(88)
                .card(720)
                .docId(newsItem.docId)
                .channelId(channelProvider == null || channelProvider.getMediaAccount() == null ? "" : channelProvider.getMediaAccount().fromId)
                .send();
    }
}
