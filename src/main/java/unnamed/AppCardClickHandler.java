package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class AppCardClickHandler extends BaseCardPresenter {
    public AppCardClickHandler(ChannelView channelView, Context context, CardInfo2 cardInfo) {
        super(channelView, context, cardInfo);
    }

    public static AppCardClickHandler fromFactory(CardContext factory) {
        return new AppCardClickHandler(factory.channelView, factory.context, factory.cardInfo);
    }

    /**
     * Works out the content type sent with the click log. Check cards map cardType 59 to one view
     * name and anything else to the left variant. App cards are "appcard_view" only when the
     * channel store holds a group for their doc id; a missing store gives "appcard".
     */
    private String resolveViewType(NewsItem news) {
        String contentType = "";
        if (news instanceof AppRecommendCheckCard) {
            AppRecommendCheckCard appRecommendCheckCard = (AppRecommendCheckCard) news;
            contentType = appRecommendCheckCard.dtype == 59 ?
                    "recommend_appcard_view" : "recommend_appcard_view_left";

        } else if (news instanceof AppCard) {
            AppCard appCard = (AppCard) news;
            ChannelStore filter = DataCenter.getInstance().getChannelStore();
            if ((filter != null ? filter.findGroup(appCard.docId) : null) != null) {
                contentType = "appcard_view";
            } else {
                contentType = "appcard";
            }

        } else {
            contentType = news.cardType;
        }
        return contentType;
    }


    /**
     * A null card is ignored. The click is logged before navigating, and launching a group needs
     * an Activity context; otherwise only a toast is shown.
     */
    public void onItemClick(NewsItem card) {
        if (card != null) {
            String contentType = resolveViewType(card);
            RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
            realtimeLogRequest.logCardClick(card.docId, contentType, card.impId, card.pageId);
            realtimeLogRequest.execute();

            if (context instanceof Activity) {
                NavibarHomeActivity.launchToGroup((Activity) context, card.docId, null, false);
            } else {
                ToastUtils.showTextToast(context.getString(R.string.app_recommend_goto_homepage), true);
            }
        }
    }
}
