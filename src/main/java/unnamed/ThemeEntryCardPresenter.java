/*
 * Presenter for the header card of the theme entry, which handles two kinds of taps.
 * onThemeClicked opens the theme center, either as a bottom tab or through the profile navigator.
 * onCardClicked routes one theme item by its openType to a theme channel page, a full-screen
 * player or an immersive video page. Both send a stat event and a realtime log. cardConfig has to
 * be set through setCardConfig before any tap, because both stat events read impId and subType
 * from it unconditionally.
 */
package unnamed;

import unnamed.StatEvent.StatEventBuilder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

import java.util.ArrayList;

/**
 * 主题入口头卡片
 */

public class ThemeEntryCardPresenter extends BaseCardPresenter<NewsItem> {
    /**
     * Supplies impId and subType for the stat events, and is the card passed to the realtime log.
     */
    private ThemeListCard cardConfig;

    public ThemeEntryCardPresenter(ChannelView channelView, Context fromApplication, CardInfo2 cardInfo) {
        super(channelView, fromApplication, cardInfo);
    }

    public static ThemeEntryCardPresenter createFromParams(CardContext param) {
        return new ThemeEntryCardPresenter(param.channelView, param.context, param.cardInfo);
    }

    public void setCardConfig(ThemeListCard card) {
        cardConfig = card;
    }

    /**
     * When a theme bottom tab exists and the host is the home activity, it switches to that tab.
     * Otherwise it opens the theme center on any Activity. With any other context nothing opens,
     * but the stat event and log are still sent, the log with a null item.
     */
    public void onThemeClicked(Context activity) {
        if (BottomTabManager.getInstance().hasThemeTab() && activity instanceof NavibarHomeActivity) {
            ((NavibarHomeActivity) activity).switchToBottomTabWith(ChannelType.THEME);
        } else if (activity instanceof Activity) {
            new ProfileNavigator((Activity) activity).openThemeCenter();
        }
        new StatEventBuilder( 300).setCategory(17).setImpid(cardConfig.impId).setSubType(cardConfig.subType).setAction(1051).send();

        reportCardAction(null);

    }

    public void onCardClicked(Context activity, NewsItem item) {
        // A missing item or themeInfo ends the tap with no launch and no report.
        if (item == null || item.themeInfo == null) {
            return;
        }

        String openType = item.themeInfo.openType;
        if ("channel".equalsIgnoreCase(openType)) {
            // The channel and full-screen branches cast the item to ThemeCard and read its meta
            // for the fromId and name.
            launchChannelTheme(activity, ((ThemeCard) item).meta.fromId, ((ThemeCard) item).meta.name, item);
        } else if ("full_screen_immersive".equalsIgnoreCase(openType)) {
            launchFullScreen(activity, ((ThemeCard) item).meta.fromId);
        } else {

            // In the immersive branch, the first of the theme card's items is played. If the list
            // is null or empty, an empty NewsItem is passed in its place.
            NewsItem videoCard = null;
            if (item instanceof ThemeCard) {
                ArrayList<NewsItem> videoCards = ((ThemeCard) item).getItems();
                if (videoCards != null && videoCards.size() >= 1) {
                    videoCard = videoCards.get(0);
                }
            }
            if (videoCard == null) {
                videoCard = new NewsItem();
            }
            launchImmersiveVideo(activity, videoCard, ((ThemeCard) item).meta.fromId, item instanceof ThemeCard ? ((ThemeCard) item).meta.name : "");
        }

        // Event id 2502 is sent after every launch branch. Item id and title are added only for a
        // ThemeCard.
        StatEventBuilder builder = new StatEventBuilder(2502).setCategory(17).setImpid(cardConfig.impId).setSubType(cardConfig.subType).setAction(1051);
        if (item instanceof ThemeCard) {
            builder.setItemId(((ThemeCard) item).meta.fromId).setTitle(((ThemeCard) item).meta.name);
        }
        builder.send();

        reportCardAction(item);

    }

    /**
     * It sets only the forced channel id in the application singleton and leaves mForceDocId as it
     * was. The context must be an Activity because of the cast.
     */
    private void launchChannelTheme(Context context, String fromId, String channelName, NewsItem item) {
        HipuApplication.getInstance().mForceDocIdInChannelId = fromId;

        Channel channel = new Channel();
        channel.channelId = fromId;
        channel.fromId = fromId;
        channel.name = channelName;

        ThemeChannelHeaderData headerData = new ThemeChannelHeaderData();
        if (item instanceof ThemeCard) {
            headerData.setImage(((ThemeCard) item).meta.image)
                    .setDescription(((ThemeCard) item).meta.description);
        }
        headerData.setSource(item.themeInfo.source)
                .setImage(item.themeInfo.image);
        SimpleThemeChannelActivity.launch(((Activity) context), channel, headerData);
    }

    /**
     * It builds the intent directly around a single video card, with data source 2 and the theme's
     * name and fromId as the title and channel. It always uses the slide-in animation, so context
     * must be an Activity.
     */
    private void launchImmersiveVideo(Context context, NewsItem videoCard, String channelId, String channelName) {
        Intent intent = new Intent(context, VideoImmerseActivity.class);
        intent.putExtra("card", videoCard);
        intent.putExtra("pageType", NewsItem.PageType.Video);
        intent.putExtra("fromhot", cardInfo.fromHot);
        intent.putExtra("source_type", cardInfo.type);
        intent.putExtra("channelid", cardInfo.source.channelId);
        intent.putExtra("keywords", cardInfo.keywords);
        intent.putExtra("wordId", cardInfo.wordId);
        intent.putExtra("video_live", true);
        intent.putExtra("scroll_to_comment", false);
        intent.putExtra("impid",videoCard.impId);
        intent.putExtra("logmeta",videoCard.logMeta);
        intent.putExtra("immerse_data_source", 2);
        intent.putExtra("immerse_title", channelName); //主题名
        intent.putExtra("from_id", channelId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Opens player type 2 for the theme's fromId, and this launch has no exception handling.
     */
    private void launchFullScreen(Context context, String fromId) {
        new VineActivityBuilder(context, 2)
                .withFromId(fromId)
                .fromHome()
                .launch(context);
    }

    /**
     * item is null when called from onThemeClicked, and is the tapped theme item otherwise.
     */
    private void reportCardAction(NewsItem item) {
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.logCardClickWithTheme(cardConfig, ActionSourceUtil.fromSourceType(cardInfo.type), item);
        request.execute();
    }
}
