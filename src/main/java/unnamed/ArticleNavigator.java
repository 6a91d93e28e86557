/*
 * Static helpers that open channel, search, keyword and vertical pages from an Activity, and build
 * Intents for push notifications. The search launchers first call tryOpenWeb, which tries three
 * things in turn: the channel's own URL, then a media-channel URL from ChannelNewsCache, then a
 * keyword page when the current user token equals KEYWORD_PAGE_TOKEN. Only when none of these
 * starts an activity does the caller fall back to SearchResultPageActivity. Each page launch reads
 * the session id and user token from the ClientInfoManager singleton at call time. The push
 * builders only return an Intent, and the caller has to start it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.KeywordPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushNewsListPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleStockChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.TestChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.VerticalPageActivity;

public class ArticleNavigator {
    public static void openWebChannel(Activity activity, Channel channel) {
        // Non-media channels do nothing here, and so does an empty built URL, so this call can end
        // with no screen opened.
        if (Channel.isMediaChannel(channel)) {
            String url = ChannelNewsCache.buildChannelUrl(channel);
            if (!StringUtils2.isEmpty(url)) {
                activity.startActivity(ActivityRouter.builder()
                        .setFrom(activity)
                        .setUrl(url)
                        .setToolbarType("transparent")
                        .build());
            }
        }
    }

    public static void launchSearchResult(Activity activity, Channel channel) {
        // Passes no flag and an empty source, so the web page is opened without either.
        boolean launched = tryOpenWeb(activity, channel, false, "");
        if (!launched) {
            // Mode 4 is used when the channel has neither fromId nor channelId, and mode 1
            // otherwise; a channel that carries only a name therefore gets mode 4.
            if (StringUtils2.isEmpty(channel.fromId)
                    && StringUtils2.isEmpty(channel.channelId)) {
                SearchResultPageActivity.launchForSearch(activity, channel, 4, channel.name);
            } else {
                SearchResultPageActivity.launchForSearch(activity, channel, 1, channel.name);
            }
        }
    }

    public static void launchSearchOrWeb(Activity activity, Channel channel, boolean needFlush, String actionSrc) {
        boolean launched = tryOpenWeb(activity, channel, needFlush, actionSrc);
        if(!launched) {
            // Unlike launchSearchResult, this fallback always uses mode 1, whatever ids the
            // channel holds.
            SearchResultPageActivity.launchForSearch(activity, channel, 1, channel.name);
        }
    }

    /**
     * Returns true only when an activity was actually started. The branches exclude each other, so
     * a channel with a non-empty url never reaches the media check, even if it is also a media
     * channel.
     */
    private static boolean tryOpenWeb(Activity activity, Channel channel, boolean flag, String actionSrc) {
        boolean launched = false;
        if (!StringUtils2.isEmpty(channel.url)) {
            // Picks the separator from whether the URL already has a query: "page" becomes
            // "page?header=2", and "page?id=7" becomes "page?id=7&header=2".
            String url = channel.url.contains("?") ? channel.url + "&header=2" : channel.url + "?header=2";
            activity.startActivity(ActivityRouter.builder()
                    .setFrom(activity)
                    .setUrl(url)
                    .setToolbarType("transparent")
                    .setFlag(flag)
                    .setSource(actionSrc)
                    .build());
            launched = true;
        } else if (Channel.isMediaChannel(channel)) {
            String url = ChannelNewsCache.buildChannelUrl(channel);
            // An empty built URL leaves launched false, and the caller then falls back to the
            // search page.
            if (!StringUtils2.isEmpty(url)) {
                activity.startActivity(ActivityRouter.builder()
                        .setFrom(activity)
                        .setUrl(url)
                        .setToolbarType("transparent")
                        .setFlag(flag)
                        .setSource(actionSrc)
                        .build());
                launched = true;
            }
        } else {
            // For a non-media channel with no url, a keyword page opens only when the user token
            // matches the constant; otherwise false is returned.
            if (ChannelConstants.KEYWORD_PAGE_TOKEN.equals(ClientInfoManager.getInstance().userToken)) {
                launchKeywordPage(activity, channel.name, "", "", "token");
                launched = true;
            }
        }
        return launched;
    }

    /**
     * The parameters go into differently named builder fields: sourceType becomes the token and
     * channelId becomes the page URL. The source type stays fixed at 4 whatever is passed.
     */
    public static void launchKeywordPage(Activity activity, String channelName, String subtitle, String channelId, String sourceType) {
        Document forSearchKeyword = Document.builder()
                .setKeyword(channelName)
                .setToken(sourceType)
                .setSubtitle(subtitle)
                .setPageUrl(channelId)
                .setSessionId(ClientInfoManager.getInstance().sessionId)
                .setUserToken(ClientInfoManager.getInstance().userToken)
                .setSourceType(4).build();
        KeywordPageActivity.launch(activity, forSearchKeyword);
    }

    public static void launchNormalChannel(Activity activity, Channel channel, String pageUrl) {
        // A null channel is ignored and nothing opens.
        if (null != channel) {
            // A channel with no ids goes to the keyword page with pageUrl as its page URL. Any
            // other channel opens the normal channel page, with pageUrl as its channel id.
            if (hasNoSearchKeyword(channel)) {
                launchKeywordPage(activity, channel.name, "", pageUrl, "token");
            } else {
                SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, ChannelData.newBuilder().setChannel(channel)
                        .setTitle(ClientInfoManager.getInstance().sessionId)
                        .setTag(ClientInfoManager.getInstance().userToken)
                        .setChannelId(pageUrl)
                        .setIndex(1).build());
            }
        }
    }

    public static void launchNoOp(Activity activity, Channel channel) {
    }

    /**
     * Follows the same branching as launchNormalChannel, but passes no page URL and turns on the
     * refresh flag for the channel page.
     */
    public static void launchChannelWithoutSubtitle(Activity activity, Channel channel) {
        if (null != channel) {
            if (hasNoSearchKeyword(channel)) {
                launchKeywordPage(activity, channel.name, "", "", "token");
            } else {
                SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, ChannelData.newBuilder().setChannel(channel)
                        .setTitle(ClientInfoManager.getInstance().sessionId)
                        .setTag(ClientInfoManager.getInstance().userToken)
                        .setShowRefresh(true)
                        .setIndex(1).build());
            }
        }
    }

    public static void launchVerticalPage(Activity activity, String subtitle, String pageUrl, String title) {
        VerticalData data = VerticalData.builder().setSubtitle(subtitle)
                .setChannelId(pageUrl)
                .setTitle(title)
                .setCategory(ClientInfoManager.getInstance().userToken)
                .build();
        VerticalPageActivity.launch(activity, data);
    }

    public static void launchStockChannel(Activity activity, Channel channel, boolean showFooter) {
        // Index 29 marks the stock page, and showFooter is passed through unchanged.
        SingleStockChannelPageActivity.launch(activity, ChannelData.newBuilder().setChannel(channel)
                .setTitle(ClientInfoManager.getInstance().sessionId)
                .setTag(ClientInfoManager.getInstance().userToken)
                .setIndex(29)
                .setShowFooter(showFooter)
                .build());
    }

    private static boolean hasNoSearchKeyword(Channel channel) {
        // True only when both ids are empty; this routes a channel to the keyword page instead of
        // a channel page.
        return StringUtils2.isEmpty(channel.channelId) && StringUtils2.isEmpty(channel.fromId);
    }

    public static void launchTestNewsList(Activity activity) {
        TestChannelPageActivity.launchNewsList(activity);
    }

    public static void launchTestAdList(Activity activity) {
        TestChannelPageActivity.launchAdList(activity);
    }

    public static void launchTestOppoList(Activity activity) {
        TestChannelPageActivity.launchOppoList(activity);
    }

    public static Intent buildPushNewsListIntent(Context context, String fromId, String msgid, PushMeta meta) {
        // The returned Intent carries the push args under "push_news_list_data" and source type
        // 11.
        PushNewsArgs pushNewsArgs = new PushNewsArgs(fromId, msgid, meta);
        Intent intent = new Intent(context, PushNewsListPageActivity.class);
        intent.putExtra("push_news_list_data", pushNewsArgs);
        intent.putExtra("source_type", 11);
        return intent;
    }

    public static Intent buildPushChannelIntent(Context context, String fromId, String name, PushMeta pushMeta) {
        Intent intent;
        // A fromId starting with "m", such as "m123", goes to the web view with source type 35.
        // Any other fromId, including null or empty, goes to PushChannelPageActivity. Both
        // branches build a temporary Channel whose fromId and channelId are both set to fromId.
        if (!TextUtils.isEmpty(fromId) && fromId.startsWith("m")) {
            intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("webview_toolbar_type", "transparent");
            Channel channelInfo = new Channel();
            channelInfo.fromId = fromId;
            channelInfo.channelId = fromId;
            channelInfo.name = name;
            intent.putExtra("url", ChannelNewsCache.buildChannelUrl(channelInfo));
            intent.putExtra("source_type", 35);
        } else {
            intent = new Intent(context, PushChannelPageActivity.class);
            Channel channelInfo = new Channel();
            channelInfo.fromId = fromId;
            channelInfo.channelId = fromId;
            channelInfo.name = name;
            // The push channel page gets the push meta as its filter, with index 26.
            intent.putExtra("channel_data", ChannelData.newBuilder()
                    .setChannel(channelInfo)
                    .setFilter(pushMeta)
                    .setTitle(ClientInfoManager.getInstance().sessionId)
                    .setTag(ClientInfoManager.getInstance().userToken)
                    .setIndex(26)
                    .build());
        }
        return intent;
    }
}
