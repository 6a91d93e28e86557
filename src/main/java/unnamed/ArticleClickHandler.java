/*
 * Handles a tap on a news card by reading the item's action, then dispatching its target to a
 * CardNavigator screen chosen by the target type; a type outside the five listed cases does
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class ArticleClickHandler extends BaseCardPresenter<NewsItem> {
    public ArticleClickHandler(ChannelView channelView, Context context, CardInfo2 cardInfo) {
        super(channelView, context, cardInfo);
    }

    /**
     * Does nothing for a null item, a null action, or a null or empty target.
     */
    public void onClick(NewsItem item) {
        final String type, action;
        if (item == null || item.action == null) {
            return;
        }
        type = item.action.targetType;
        action = item.action.target;
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Matching is exact and case-sensitive, so for example "Article" hits no case and the tap
        // is ignored.
        switch (type) {
            case "article":
                CardNavigator.openNewsDoc(context, action);
                break;
            case "channel":
                openChannel(action);
                break;
            case "immersion":
                openImmersion(item, action);
                break;
            case "url":
                CardNavigator.openTopicSearch(context, action);
                break;
            case "full_screen_immersive":
                CardNavigator.showShareDialog(context, action, (NewsItem) null);
                break;
        }
    }

    private void openImmersion(NewsItem item, String action) {
        // The immersion screen gets a fresh Channel carrying the target as fromId and the item's
        // title as its name.
        Channel channel = new Channel();
        channel.fromId = action;
        channel.name = item.title;
        CardNavigator.openVideo(context, channel, null);
    }

    private void openChannel(String action) {
        // The cast requires an Activity context for "channel" targets; any other Context type
        // fails with ClassCastException.
        CardNavigator.openTheme((Activity) context, action);
    }


}
