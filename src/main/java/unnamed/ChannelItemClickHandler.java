/*
 * Routes taps on channel-list cards to the matching screen and records logs and stats for each
 * tap. onItemClick dispatches only on the item's action target type. onItemAction first dispatches
 * on the card type and falls back to the action target type only for card types it does not name.
 * Both paths share the refresh presenter taken from the channel view, which also serves refresh
 * and refreshChannel. Click logs go through a realtime log request that is flushed on the spot,
 * and stats go through StatEvent builders and StatsReporter2.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChannelItemClickHandler extends BaseCardPresenter {
    /**
     * Save action created with the refresh presenter's lifecycle owner, the io scheduler for work
     * and the Android main thread for results.
     */
    private DocSaveAction dataPresenter;
    /**
     * The list presenter from the channel view; every reload in this class goes through it.
     */
    private IRefreshPagePresenter<NewsItem> refreshPresenter;

    public ChannelItemClickHandler(ChannelView adapter, Context context, CardInfo2 cardInfo2) {
        super(adapter, context, cardInfo2);
        dataPresenter = new DocSaveAction(adapter.getRefreshPresenter().getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        refreshPresenter = adapter.getRefreshPresenter();
    }

    /**
     * Factory that unpacks the channel view, context and card info held by a CardContext.
     */
    public static ChannelItemClickHandler create(CardContext cardContext) {
        return new ChannelItemClickHandler(cardContext.channelView, cardContext.context
                , cardContext.cardInfo);
    }

    /**
     * Forces a refresh only when the presenter is a HotChannelPresenter; for any other presenter
     * nothing happens, whereas refresh() always reloads.
     */
    public void refreshChannel() {
        if (refreshPresenter instanceof HotChannelPresenter) {
            ((HotChannelPresenter)refreshPresenter).setForceRefresh(true);
            refreshPresenter.refreshData();
        }
    }

    public void refresh() {
        refreshPresenter.refreshData();
    }

    /**
     * A tap on the item view is treated as a dislike and handled by the base class's dislikeItem.
     */
    public void onItemViewClick(View v, NewsItem item) {
        dislikeItem(v, item);
    }

    /**
     * Prefers the source channel already stored in the card info.
     */
    public Channel getChannel() {
        Channel mChannel = cardInfo.source;
        return mChannel == null ? ChannelGroupManager.getInstance().findChannel(cardInfo.source.channelId) : mChannel;
    }

    /**
     * Does nothing unless the item exists and its action target is non-empty. The click is logged
     * before dispatch, so an unrecognised target type is still logged even though no screen opens.
     */
    public void onItemClick(NewsItem item) {
        if (item != null && !TextUtils2.isEmpty(item.action.target)) {
            // The request is flushed before any screen is started.
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.logCardClick(item.docId, item.cardType, item.impId, item.sourceTag);
            logRequest.flush();
            if ("article".equals(item.action.targetType)) {
                // A fresh item carries only the target doc id, impression id and log meta, so the
                // article screen opens the action target rather than the card's own docId.
                NewsItem mItem = new NewsItem();
                mItem.docId = item.action.target;
                mItem.impId = item.impId;
                mItem.logMeta = item.logMeta;
                Intent contentIntent = new Intent(context, NewsActivity.class);
                contentIntent.putExtra("newsData", mItem);
                context.startActivity(contentIntent);
            } else if ("channel".equals(item.action.targetType)
                    || "channelId".equals(item.action.targetType)) {//频道类型
                // Both "channel" and "channelId" build a channel whose id and from id are the
                // target. The search-result screen opens only when the context is an Activity.
                Channel mChannel = new Channel();
                mChannel.channelId = item.action.target;
                mChannel.fromId = mChannel.channelId;
                mChannel.name = item.action.name;
                mChannel.image = item.action.image;
                if (context instanceof Activity) {
                    ArticleNavigator.launchSearchResult((Activity) context, mChannel);
                }
            } else if ("url".equals(item.action.targetType)) {
                // Requires the context to be the app-compat base activity type cast here, because
                // the page id is read through a direct cast.
                int pageId = ((HipuBaseAppCompatActivity)context).getPageEnumId();

                // This card type replaces the page id from the activity with the fixed value 38.
                if ("welfare_suicide".equals(item.cardType)) {
                    pageId = 38;
                }

                String impId = item != null ? item.impId : "";
                // Builds stat event 801 with the page id, the card's log source, section "more"
                // and the impression id.
                new StatEvent.StatEventBuilder(801)
                        .setPageEnumId(pageId)
                        .setSource(CardLogUtil.buildLogSource(item))
                        .setSection("more")
                        .setImpId(impId)
                        .build();
                // The web view gets the target as its URL, along with the impression id and log
                // meta.
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", item.action.target);
                intent.putExtra("impid", item.impId);
                intent.putExtra("logmeta", item.logMeta);
                context.startActivity(intent);
            } else if ("anti-ambi-channel".equals(item.action.targetType)) {
                // This target type only reloads the current list through the shared refresh
                // presenter.
                refreshPresenter.refreshData();
            } else if ("guessmore".equals(item.action.targetType)) {
                // Opens the target channel under a fixed display name. The context is cast to
                // Activity without a check.
                Channel mChannel = new Channel();
                mChannel.channelId = item.action.target;
                mChannel.name = "猜你喜欢";
                ArticleNavigator.launchNoOp((Activity)context, mChannel);
                ContentValues values = new ContentValues();
                if (!TextUtils2.isEmpty(item.logMeta)) {
                    values.put("logmeta", item.logMeta);
                }
                if (!TextUtils2.isEmpty(item.impId)) {
                    values.put("impid", item.impId);
                }
                values.put("itemid", item.docId);
                // Records a "clickGuessMore" analytics event after launching.
                Analytics.logEvent(context, "clickGuessMore");
            } else if ("vertical".equals(item.action.targetType) && "qalist".equals(item.cardType)) {
                // The media id is passed when it is non-empty; otherwise the action title takes
                // its place as the last argument.
                if (!TextUtils2.isEmpty(item.action.wemediaId)) {
                    ArticleNavigator.launchVerticalPage((Activity)context, "", item.action.target, item.action.wemediaId);
                } else {
                    ArticleNavigator.launchVerticalPage((Activity)context, "", item.action.target, item.action.title);
                }
                // The stat is reported with section "footer" only when the context can supply a
                // page enum id.
                if (context instanceof PageEnumProvider) {
                    StatsReporter2.report(((PageEnumProvider)context).getPageEnumId(), 32, item, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, "footer");
                }
            }
        }
    }

    /**
     * A null item is ignored. Card types named below are handled by their own branches, even when
     * that branch does nothing. Only other card types reach the final branch, which dispatches on
     * the action target type.
     */
    public void onItemAction(NewsItem item) {
        if (item == null) {
            return;
        }

        // Page id stays 0 unless the context provides one. For example, a plain Context reports
        // with page 0.
        int pageId = 0;
        if (context instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) context).getPageEnumId();
        }

        // This card type, like yesnoquestion further down, matches and does nothing, which keeps
        // it out of the target-type fallback.
        if ("specialTopic_newslist".equals(item.cardType)) {

        } else if ("hot_book_list".equals(item.cardType)) {
            // The same fixed id serves as both the from id and the channel id in stat event 300
            // and in the homepage "ClickChannel" log.
            String fake_id = "u32999";
            new StatEvent.StatEventBuilder(300)
                    .setFromId(fake_id).setChannelId(fake_id)
                    .setSource(93)
                    .setPageEnumId(17)
                    .setImpId(item.impId)
                    .build();
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.logHomepageEvent(item, item.docId, "ClickChannel", fake_id);
            request.flush();

            // The search-result screen is opened with a channel whose only field is a fixed URL.
            Channel channel = new Channel();
            channel.url = "http://m.news-app.example/hybrid/app/novel";
            ArticleNavigator.launchSearchResult((Activity)context, channel);
        } else if ("itinerary".equals(item.cardType)) {
            // Opens the action target in the web view without impression id or log meta, then
            // reports with section "title".
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", item.action.target);
            context.startActivity(intent);
            StatsReporter2.report(pageId, 42, item, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, "title");
        } else if ("baike".equals(item.cardType)) {
            // Uses the item's own url rather than the action target; an empty url makes this
            // branch do nothing.
            String link = item.url;
            if (!TextUtils2.isEmpty(link)) {
                String newUrl = link;
                if (!link.toLowerCase().startsWith("http://") && !link.toLowerCase().startsWith("https://")) {
                    newUrl = "http://" + newUrl;
                }

                try {
                    // The intent is started from the application context, so Android requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent baikeIntent = new Intent(HipuApplication.getInstanceApplication().getApplicationContext(),
                            HipuWebViewActivity.class);
                    baikeIntent.putExtra("url", newUrl);
                    baikeIntent.putExtra("impid", item.impId);
                    baikeIntent.putExtra("logmeta", item.logMeta);
                    baikeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HipuApplication.getInstanceApplication().getApplicationContext().startActivity(baikeIntent);
                } catch (ActivityNotFoundException e) {
                    return;
                }
                ContentValues values = new ContentValues();
                if (!TextUtils2.isEmpty(item.logMeta)) {
                    values.put("logmeta", item.logMeta);
                }
                if (!TextUtils2.isEmpty(item.impId)) {
                    values.put("impid", item.impId);
                }
                values.put("itemid", item.docId);
                // Reports with section "title" and then records a "clickBaike" analytics event.
                StatsReporter2.report(pageId, 25, item, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, "title");
                Analytics.logEvent(context, "clickBaike");
            }
        } else if ("qalist".equals(item.cardType)) {
            // Launches the same vertical page as the qalist path in onItemClick, but reports with
            // section "title" and without the PageEnumProvider check; page id falls back to 0.
            if (!TextUtils2.isEmpty(item.action.wemediaId)) {
                ArticleNavigator.launchVerticalPage((Activity)context, "", item.action.target, item.action.wemediaId);
            } else {
                ArticleNavigator.launchVerticalPage((Activity)context, "", item.action.target, item.action.title);
            }
            StatsReporter2.report(pageId, 32, item, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, "title");
        } else if (item.cardType.equals("yesnoquestion")) {

        } else if ("music_card".equals(item.cardType)) {
            // Only a "url" target type with a non-empty target launches anything; the intent is
            // built from the URL by ActivityLauncher.
            if ("url".equals(item.action.targetType)) {
                if (!TextUtils2.isEmpty(item.action.target)) {
                    Intent intent = ActivityLauncher.getInstance().from(context).url(item.action.target).build();
                    context.startActivity(intent);
                    StatsReporter2.report(pageId, 48, item, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, "title");
                    ContentValues values = new ContentValues();
                    values.put("pos", "header");
                    Analytics.logEvent(context, "clickMusicCard");
                }
            }
        } else if ("audiolist".equals(item.cardType)) {
            Channel channelItem = new Channel();
            channelItem.channelId = item.action.target;
            channelItem.fromId = channelItem.channelId;
            channelItem.name = item.action.name;
            // Subscription state and whether the context is the home activity together decide
            // between the two launch paths below.
            boolean subscribeStatus = ChannelGroupManager.getInstance().isSubscribed(channelItem);
            boolean isActivityFragment = context instanceof NavibarHomeActivity;
            String osId = null;
            // A NullPointerException during the lookup leaves osId null, which sends control to
            // the normal channel screen.
            try {
                String navId = item.action.target;
                Channel channel = ChannelGroupManager.getInstance().findChannel(navId);
                osId = channel != null ? channel.channelId : null;
            } catch (NullPointerException npe) {
            }

            // Only jump to the home tab when already on the home screen and the channel is subscribed
            if (isActivityFragment && subscribeStatus && !TextUtils2.isEmpty(osId)) {
                // Switches the home screen to the channel id found by the lookup.
                NavibarHomeActivity.launchToChannel((Activity)context, osId, false);
                StatsReporter2.report(pageId, 76, ChannelGroupManager.getInstance().findChannel(item.action.target), item, null, null, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, null);
            } else {
                // Copy of the channel that also carries the action image; it is what the stat
                // report below receives.
                Channel channelItemTemp = new Channel();
                channelItemTemp.channelId = item.action.target;
                channelItemTemp.fromId = channelItemTemp.channelId;
                channelItemTemp.name = item.action.name;
                channelItemTemp.image = item.action.image;
                // The channel screen opens only when the context is an Activity; the stat is
                // reported either way.
                if (context instanceof Activity) {
                    ArticleNavigator.launchNormalChannel((Activity)context, channelItem, "");
                }
                StatsReporter2.report(pageId, 76, channelItemTemp, item, null, null, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, null);
            }
        } else if (!TextUtils2.isEmpty(item.action.target)) {
            ContentValues values = buildLogValues(item);
            // Adds the source channel's from id when the card info has a source.
            if ("governAffair_newslist".equalsIgnoreCase(item.cardType)) {
                Channel channel = cardInfo.source;
                if (channel != null) {
                    values.put("env_channel_id", channel.fromId);
                }
            }
            if ("article".equals(item.action.targetType)) {
                Intent contentIntent = new Intent(context, NewsActivity.class);
                contentIntent.putExtra("docid", item.action.target);
                contentIntent.putExtra("impid", item.impId);
                contentIntent.putExtra("logmeta", item.logMeta);
                // Flags the article as video live when the item is an ArticleCard2.
                contentIntent.putExtra("video_live", item instanceof ArticleCard2);
                context.startActivity(contentIntent);
                if (values != null) {
                    StatsReporter2.report(pageId, item, cardInfo.type, values, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                }
            } else if ("channel".equals(item.action.targetType)
                    || "channelId".equals(item.action.targetType)) {//频道类型
                Channel mChannel = new Channel();
                mChannel.channelId = item.action.target;
                mChannel.fromId = mChannel.channelId;
                mChannel.name = item.action.name;
                mChannel.image = item.action.image;
                ChannelGroupManager.getInstance().isSubscribed(mChannel);
                if (context instanceof Activity) {
                    // The channel screen opens only when the context is an Activity.
                    ArticleNavigator.launchNormalChannel((Activity) context, mChannel, "");
                }
                if (values != null) {
                    StatsReporter2.report(pageId, CardLogUtil.buildLogSource(item), mChannel, item, null, null, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, values);
                }
            } else if ("url".equals(item.action.targetType)) {
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", item.action.target);
                intent.putExtra("impid", item.impId);
                intent.putExtra("logmeta", item.logMeta);
                context.startActivity(intent);
                if (values != null) {
                    // Builds stat event 701 with the session, token, target URL, section "more",
                    // source tag, page id, log source, values and impression id.
                    new StatEvent.StatEventBuilder(701)
                            .setSessionId(ClientInfoManager.getInstance().sessionId)
                            .setUserToken(ClientInfoManager.getInstance().userToken)
                            .setUrl(item.action.target)
                            .setSection("more")
                            .setSourceTag(item.sourceTag)
                            .setPageEnumId(pageId)
                            .setSource(CardLogUtil.buildLogSource(item))
                            .setValues(values)
                            .setImpId(item.impId)
                            .build();
                }

            } else if ("anti-ambi-channel".equals(item.action.targetType)) {
                // Reloads the list through the shared refresh presenter, the same as in
                // onItemClick.
                refreshPresenter.refreshData();
            } else if ("guessmore".equals(item.action.targetType)) {
                // Opens the target channel under a fixed display name and then records a
                // "clickGuessMore" event, the same as in onItemClick.
                Channel channelItem = new Channel();
                channelItem.channelId = item.action.target;
                channelItem.name = "猜你喜欢";
                ArticleNavigator.launchNoOp((Activity)context, channelItem);
                ContentValues clickValues = new ContentValues();
                if (!TextUtils2.isEmpty(item.logMeta)) {
                    clickValues.put("logmeta", item.logMeta);
                }
                if (!TextUtils2.isEmpty(item.impId)) {
                    clickValues.put("impid", item.impId);
                }
                clickValues.put("itemid", item.docId);
                Analytics.logEvent(context, "clickGuessMore");
            }
        }

    }

    /**
     * Returns values holding the item id for "newslist" and "governAffair_newslist" cards and null
     * for every other type; callers use null to skip their stat reports.
     */
    private ContentValues buildLogValues(NewsItem item) {
        ContentValues values = null;
        if ("newslist".equals(item.cardType) || "governAffair_newslist".equals(item.cardType)) {
            values = new ContentValues();
            values.put("itemid", item.docId);
        }
        return values;
    }

}
