/*
 * Routes a click on a theme document card to a destination screen and then reports the click. The
 * card must first be given through setCardData, because a click with no card or no themeInfo does
 * nothing. onCardClicked first checks the card's subtype, and then checks themeInfo.openType.
 * Depending on those, it opens a document page, a theme channel page, a full-screen video player,
 * a topic search or an immersive video page. When a nonzero action is passed, reportCardAction
 * sends a stat event and a realtime log built from the same card data.
 */
package unnamed;

import unnamed.StatEvent.StatEventBuilder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

import org.greenrobot.eventbus.EventBus;

public class ThemeCardClickHandler extends BaseCardPresenter<DocumentCard2> {

    /**
     * The card that every click handler reads. It is null until setCardData is called, and while
     * it is null, onCardClicked and onThemeEntryClicked return early.
     */
    private DocumentCard2 cardData;

    public ThemeCardClickHandler(ChannelView channelView, Context fromApplication, CardInfo2 cardInfo) {
        super(channelView, fromApplication, cardInfo);
    }

    public static ThemeCardClickHandler createFromParams(CardContext params) {
        return new ThemeCardClickHandler(params.channelView, params.context, params.cardInfo);
    }

    public void setCardData(DocumentCard2 card) {
        cardData = card;
    }

    /**
     * pos indexes cardData.docs and cardData.items for the video launchers. A nonzero action is
     * the stat event id passed to reportCardAction, and 0 means the click is not reported. item
     * supplies the docId for the document page.
     */
    public void onCardClicked(final Context context, @NonNull NewsItem item, ImageView firstGifView, int pos, int action) {
        if (cardData == null || cardData.themeInfo == null) {
            return;
        }

        // The world-cup subtypes open the document and return without the openType
        // handling below.
        if ("world_cup_headline".equals(cardData.cardSubType)) {
            // The headline subtype sends a stat event before it opens the document, while the joke
            // subtype below opens the same page with no event.
            new StatEventBuilder(2502).setCategory(17).setAction(819).setDocId(item.docId).send();
            Intent i = new Intent(context, NewsActivity.class);
            i.putExtra("docid", item.docId);
            context.startActivity(i);
            return;
        }
        if ("world_cup_joke".equals(cardData.cardSubType)) {
            Intent i = new Intent(context, NewsActivity.class);
            i.putExtra("docid", item.docId);
            context.startActivity(i);
            return;
        }

        String openType = cardData.themeInfo.openType;
        String fromId = cardData.themeInfo.fromId;
        String title = cardData.themeInfo.title;

        // The channel type passes only when fromId and title are both non-empty, and the other
        // three types always pass. Any other openType, including null (which the constant-first
        // equalsIgnoreCase tolerates), ends the click with no launch and no report.
        if (("channel".equalsIgnoreCase(openType) && !TextUtils.isEmpty(fromId) && !TextUtils.isEmpty(title))
                || "immersion".equalsIgnoreCase(openType)
                || "full_screen_immersive".equalsIgnoreCase(openType)
                || "tab".equalsIgnoreCase(openType)) { // open theme
            // For full_screen_immersive with a null docs or items list, none of these tests match,
            // so it falls through to launchVideoImmerse just as immersion does.
            if ("channel".equalsIgnoreCase(openType)) {
                launchThemeChannel(context, fromId, title);
            } else if ("full_screen_immersive".equalsIgnoreCase(openType)
                    && cardData.docs != null
                    && cardData.items != null) {
                launchVideoPlayer(context, pos);
            } else if ("tab".equalsIgnoreCase(openType)) {
                openTopicOrActivity(fromId, title);
            } else {
                launchVideoImmerse(context, item, firstGifView, pos);
            }
            // Reporting runs only after one of the launch branches above has run.
            if (action != 0) {
                reportCardAction(action, item);
            }
        }
    }

    /**
     * Uses the presenter's own context field, not a passed one. On the search result page, it
     * posts a SearchTopicEvent so that page can handle the topic. On any other Activity, it opens
     * search results for a temporary channel that carries only the title, so id is not used there.
     * For a non-Activity context it does nothing.
     */
    private void openTopicOrActivity(String id, String title) {

        if (context instanceof SearchResultPageActivity) {
            EventBus.getDefault().post(new SearchTopicEvent(id,title));
            // The stat event is sent only when the card object is also a TypedCard.
            if (getCardData() instanceof TypedCard) {
                StatEventBuilder builder = new StatEventBuilder(801);
                builder.setAction(210)
                        .setDocTitle(getCardData().themeInfo.title).setSource("microvideo").send();
            }
        } else if (context instanceof Activity) {
            Channel fakeChannel = new Channel();
            fakeChannel.name = title;
            ArticleNavigator.launchSearchResult((Activity) context, fakeChannel);
        }
    }

    public void onThemeEntryClicked(final Activity activity) {
        if (cardData == null || cardData.themeInfo == null) {
            return;
        }
        new StatEventBuilder(209).setCategory(3001).setAction(812).send();
        String fromId = cardData.themeInfo.fromId;
        Channel ch = ChannelGroupManager.getInstance().findChannel(fromId);
        if (ch == null) {
            ch = new Channel();
            ch.channelId = fromId;
            ch.fromId = fromId;
            ch.name = "段子";
            ch.special = false;
        }
        ArticleNavigator.launchNormalChannel(activity, ch, "");
    }

    /**
     * It writes the forced document ids and their channel id into two application-wide fields
     * before launching, and these values stay set after the call returns. The context must be an
     * Activity because of the cast. The page opens only when cardData and themeInfo are present.
     */
    private void launchThemeChannel(Context activity, String fromId, String title) {
        HipuApplication.getInstance().mForceDocId = buildForceDocIds();
        HipuApplication.getInstance().mForceDocIdInChannelId = fromId;
        Channel channel = new Channel();
        channel.channelId = fromId;
        channel.fromId = fromId;
        channel.name = title;
        if (cardData != null && cardData.themeInfo != null) {
            ThemeChannelHeaderData headerData = new ThemeChannelHeaderData();
            if (cardData.themeInfo != null) {
                headerData.setImage(cardData.themeInfo.image)
                        .setDescription(cardData.themeInfo.description);
            }
            headerData.setSource(cardData.themeInfo.source)
                    .setImage(cardData.themeInfo.image);

            SimpleThemeChannelActivity.launch(((Activity) activity), channel, headerData);
        }
    }

    /**
     * It joins the non-empty docIds of cardData.docs with commas and no leading comma. For
     * example, docs with ids "a", "" and "b" give "a,b". With displayType 81 only the first doc is
     * used, so ids "a" and "b" give "a". A null docs list gives "".
     */
    private String buildForceDocIds() {
        StringBuilder builder = new StringBuilder();
        if (cardData != null && cardData.docs != null) {
            int size = cardData.docs.size();
            boolean first = true;
            if (cardData.displayType == 81) {
                size = 1;
            }
            for (int i = 0; i < size; i++) {
                String docId = cardData.docs.get(i).docId;
                if (!TextUtils.isEmpty(docId)) {
                    if (first) {
                        first = false;
                    } else {
                        builder.append(',');
                    }
                    builder.append(docId);
                }
            }
        }
        return builder.toString();
    }

    /**
     * The docs list, the items list and pos go to VideoImmerseActivity.createIntent, and the
     * card's own fields are added as extras.
     */
    private void launchVideoImmerse(Context context, NewsItem item, ImageView firstGifView, int pos) {
        // The title prefers themeInfo.name and falls back to themeInfo.title when empty.
        String title = "";
        if (cardData.themeInfo != null) {
            title = cardData.themeInfo.name;
        }
        if (TextUtils.isEmpty(title) && cardData.themeInfo != null) {
            title = cardData.themeInfo.title;
        }
        String channelId = cardData.themeInfo != null ? cardData.themeInfo.fromId : "";
        if (cardData.themeInfo != null && !TextUtils.isEmpty(cardData.themeInfo.fromId)) {
            channelId = cardData.themeInfo.fromId;
        }

        Intent intent = VideoImmerseActivity.createIntent(this.context, cardData.docs, cardData.items, pos, title, channelId);
        intent.putExtra("card", item);
        intent.putExtra("pageType", NewsItem.PageType.Video);
        intent.putExtra("fromhot", isFromHot());
        intent.putExtra("source_type", cardInfo.type);
        // The extra is "" when cardInfo has no source.
        intent.putExtra("channelid", cardInfo.source == null ? "" : cardInfo.source.channelId);
        intent.putExtra("keywords", cardInfo.keywords);
        intent.putExtra("wordId", cardInfo.wordId);
        intent.putExtra("video_live", true);
        // If firstGifView is present and ImageTransitionManager prepares an image transition on
        // the intent, the activity starts with that transition. Otherwise it starts with a
        // slide-in animation, which needs context to be an Activity.
        boolean cancelled = true;
        if (firstGifView != null) {
            cancelled = !ImageTransitionManager.getInstance().prepareFromView(intent, firstGifView);
        }
        if (cancelled) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The video at position in cardData.items is played, with the items as the play list and the
     * docs as covers. Any exception, such as a null list or an out-of-range position, is only
     * printed, and nothing is launched.
     */
    public void launchVideoPlayer(Context context, int position) {
        try {
            new VineActivityBuilder(context, 1)
                    .withPlayCardId(cardData.items.get(position).docId)
                    .withCoverList(cardData.docs)
                    .withPlayList(cardData.items)
                    .fromHome()
                    .launch(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike launchVideoPlayer, position indexes cardData.docs, and docs serve as both the play
     * list and the cover list. Exceptions are printed and swallowed in the same way.
     */
    public void launchVideoPlayerAll(Context context, int position) {
        try {
            new VineActivityBuilder(context, 1)
                    .withPlayCardId(cardData.docs.get(position).docId)
                    .withCoverList(cardData.docs)
                    .withPlayList(cardData.docs)
                    .fromHome()
                    .launch(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's action becomes the stat event id. Item id and title are added only when
     * themeInfo exists, and docId only when action is 2502. A realtime click log for the card is
     * then sent with cardData in both card arguments.
     */
    private void reportCardAction(int action, NewsItem item) {
        StatEventBuilder builder = new StatEventBuilder(action);
        builder.setCategory(17).setImpid(cardData.impId).setAction(1049).setSubType(cardData.subType);
        if (cardData.themeInfo != null) {
            builder.setItemId(cardData.themeInfo.fromId).setTitle(cardData.themeInfo.name);
        }
        if (action == 2502) {
            builder.setDocId(item.docId);
        }
        builder.send();

        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.logCardClickWithTheme(cardData, ActionSourceUtil.fromSourceType(cardInfo.type), cardData);
        request.execute();
    }

    public DocumentCard2 getCardData() {
        return cardData;
    }

    /**
     * Protected so subclasses can change the fromhot extra that launchVideoImmerse sends.
     */
    protected boolean isFromHot() {
        return cardInfo.fromHot;
    }
}
