/*
 * Handles clicks on book list cards. It logs a realtime click keyed by the card's groupId, then
 * opens that group on the home navigation screen when the context is an Activity, or shows a toast
 * pointing to the homepage otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class HomepageCardClickHandler extends CardClickHandler<BookListCard> {

    public HomepageCardClickHandler(ChannelView channelView, Context c, int mode, CardInfo2 listener) {
        super(channelView, c, mode, listener);
    }

    public static HomepageCardClickHandler fromFactory(CardContext factory) {
        return new HomepageCardClickHandler(factory.channelView, factory.context, 0, factory.cardInfo);
    }

    public void onItemClick(BookListCard card) {
        // log card click
        RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
        // The group id, not a doc id, is logged as the clicked item.
        realtimeLogRequest.logCardClick(card.groupId, card.cardType, card.impId, card.pageId);
        realtimeLogRequest.execute();
        if (context instanceof Activity) {
            // Go channel
            NavibarHomeActivity.launchToGroup((Activity) context, card.groupId, null, false);
        } else {
            ToastUtils.showTextToast(context.getString(R.string.app_recommend_goto_homepage), true);
        }
    }
}
