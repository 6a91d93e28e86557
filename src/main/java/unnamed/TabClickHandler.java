package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Opens the target of a navigation tab (a channel, a vertical page, a document or a web page)
 * and logs the click under the action source it was made for.
 */
public class TabClickHandler {

    /** What kind of content the tapped tile shows. */
    public enum ContentType {
        CHANNEL,
        MOVIE
    }

    private final String actionSrc;

    public TabClickHandler(String actionSrc) {
        this.actionSrc = actionSrc;
    }

    public void onClick(Context context, NavigationItem item, int sourceType) {
        open(context, item, sourceType);
    }

    /** A tab that is already selected is not opened again. */
    public void onClick(Context context, NavigationItem item, int position, boolean isSelected) {
        if (!isSelected) {
            open(context, item, position);
        }
    }

    public void onClick(Context context, NavigationItem item, int pageId, ContentType type) {
        open(context, item, pageId);
    }

    /** Level headers and dividers open nothing, nor does any tap without an Activity. */
    private void open(Context context, NavigationItem item, int sourceType) {
        if (item == null || item.template == null || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        switch (item.template) {
            case CHANNEL:
                Channel channel = new Channel();
                channel.channelId = item.targetId;
                channel.fromId = item.targetId;
                channel.name = item.name;
                channel.image = item.image;
                ArticleNavigator.launchNormalChannel(activity, channel, "");
                break;
            case VERTICAL:
                ArticleNavigator.launchVerticalPage(activity, "", item.targetId, item.name);
                break;
            case DOC:
                NewsActivity.launchActivity(activity, item.targetId, 0, sourceType, null, null, null,
                        item.meta, item.impressionId, NewsItem.PageType.News, 0, null, actionSrc);
                break;
            case URL:
                String url = TextUtils.isEmpty(item.url) ? item.targetId : item.url;
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(activity, HipuWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", item.landingTitle);
                    intent.putExtra("source_type", sourceType);
                    activity.startActivity(intent);
                }
                break;
            default:
                return;
        }
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.logCardClick(item.targetId, NavigationItem.templateToString(item.template), item.impressionId, actionSrc);
        request.send();
    }
}
