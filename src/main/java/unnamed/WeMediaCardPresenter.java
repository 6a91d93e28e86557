/*
 * Acts as the presenter behind a media-account card. It keeps the card's current item in data,
 * turns user actions from the bound card view into screen launches, follow requests, dislike
 * feedback and report events, and answers follow-state queries through BookStateListener
 * callbacks. setCard or setData has to run before the action methods, because each of them
 * branches on the runtime type of data and returns early when that type does not fit. Launches
 * need a host view, which is taken from the card view whether that is a View or a
 * RecyclerView.ViewHolder. start and stop register and unregister with the default EventBus, so
 * that sticky article updates can rewrite a MediaCard's media fields and redraw the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.yidianhao.WeMediaWebProfileActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeMediaCardPresenter implements CardContract.CardPresenter {
    private CardContract.CardView view;
    private CardInfo2 cardArgs;
    /**
     * The current card item. Its runtime type (WemediaItem, Channel, BoardRankCard, MediaCard or
     * another NewsItem subclass) decides which branch each action takes.
     */
    private Object data;
    /**
     * Page id sent with follow and card-click reports. It is fixed once, at construction, from the
     * card's source channel.
     */
    private int scene;
    private String source;
    private String docId;
    private ChannelView appComponent;
    /**
     * Optional. When it is set, openDetail marks the list read and refreshPanel refreshes it. When
     * it is null, both calls do nothing.
     */
    private NewsListContract.Presenter panelListener;

    public WeMediaCardPresenter(CardContract.CardView view, ChannelView appComponent, CardInfo2 cardArgs) {
        this.view = view;
        this.cardArgs = cardArgs;
        this.appComponent = appComponent;
        // Channel id "-994" selects scene 88, the same page id that most other reports here
        // hard-code. Any other channel id, including null, gives 17, because equals on the literal
        // returns false for null.
        if ("-994".equals(cardArgs.source.channelId)) {
            scene = 88;
        } else {
            scene = 17;
        }
    }

    public void setPanelListener(NewsListContract.Presenter listener) {
        panelListener = listener;
    }

    @Override
    public void setCard(NewsItem card) {
        // Delegates to setData, so a NewsItem card also updates source and docId.
        setData(card);
    }

    @Override
    public void setData(Object data) {
        this.data = data;
        // When data is not a NewsItem, source and docId keep their earlier values. The content
        // reports for Channel data read them.
        if (this.data instanceof NewsItem) {
            source = ((NewsItem) data).source;
            docId = ((NewsItem) data).docId;
        }
    }

    @Override
    public void onBookClicked(final int index, final BookStateListener callback) {

        // Resolves the account to follow: the media account of a WemediaItem, or the Channel
        // itself. Any other data leaves nothing to follow.
        Channel channelInfo;
        if (data instanceof WemediaItem) {
            channelInfo = ((WemediaItem) data).getMediaAccount();
        } else if (data instanceof Channel) {
            channelInfo = (Channel) data;
        } else {
            channelInfo = null;
        }

        if (channelInfo == null) {
            if (callback != null) {
                // Reports no id, not loading and not followed, so the caller can reset its button.
                callback.onBookStateChanged(null, false, false);
            }
            return;
        }

        // A non-empty fromId takes priority over channelId. For example, an empty fromId with
        // channelId c1 gives c1, while fromId f1 gives f1 whatever channelId holds.
        final String subscribedId;
        if (TextUtils.isEmpty(channelInfo.fromId)) {
            subscribedId = channelInfo.channelId;
        } else {
            subscribedId = channelInfo.fromId;
        }

        if (TextUtils.isEmpty(subscribedId)) {
            if (callback != null) {
                callback.onBookStateChanged(null, false, false);
            }
            return;
        }

        // Already followed: the method reports the followed state and returns, so it sends no
        // request and no report event.
        if (ChannelGroupManager.getInstance().findChannel(subscribedId) != null) {
            if (callback != null) {
                callback.onBookStateChanged(subscribedId, false, true);
            }
            return;
        }

        // Signals a pending request (second argument true) before the asynchronous subscribe call
        // starts.
        if (callback != null) {
            callback.onBookStateChanged(subscribedId, true, false);
        }
        // The size of the card category's channel list goes along with the request, and a null
        // list counts as 0.
        List<Channel> channels = ChannelGroupManager.getInstance().getChannels(cardArgs.category);
        ChannelGroupManager.getInstance().subscribeChannel(cardArgs.category, channelInfo, "wemediaFeed", channels != null ? channels.size() : 0, new ChannelGroupManager.ChannelResultListener() {
            @Override
            public void onResult(int statusCode, Channel channel) {
                // Success needs status 0 and also the id present in the subscribed set afterwards.
                // Any other outcome reports not followed, so the button drops back to its earlier
                // state.
                boolean resultStatus = statusCode == 0;
                if (resultStatus && ChannelGroupManager.getInstance().findSubscribedChannel(subscribedId) != null) {
                    if (callback != null) {
                        callback.onBookStateChanged(subscribedId, false, true);
                    }
                } else {
                    if (callback != null) {
                        callback.onBookStateChanged(subscribedId, false, false);
                    }
                }
            }
        });
        // The type checks run in this order, so the first match wins: 720 for BoardRankCard, 710
        // for Channel (which also sends a content report), otherwise 709 or 118 depending on
        // isDisplayed.
        int actionId;
        if (data instanceof BoardRankCard) {
            actionId = 720;
        } else if (data instanceof Channel) {
            actionId = 710;
            ContentReporter reporter = new ContentReporter(null);
            reporter.logCreateWemediaChannel(new String[]{channelInfo.fromId}, cardArgs.source.fromId, source, docId);
            reporter.send();
        } else if (((WemediaItem) data).isDisplayed()) {
            actionId = 709;
        } else {
            actionId = 118;
        }

        // This is sent right after the request is issued, not from its callback. The focus param
        // reads isSubscribed at send time, and channelId falls back to fromId when it is empty.
        new ReportEvent.EventBuilder(301)
                .page(scene)
                .actionSrc(actionId)
                .fromId(channelInfo.fromId)
                .channelName(channelInfo.name)
                .channelId(TextUtils.isEmpty(channelInfo.channelId) ? channelInfo.fromId : channelInfo.channelId)
                .position(String.valueOf(index))
                .param("focus", ChannelGroupManager.getInstance().isSubscribed(channelInfo) ? "True" : "False")
                .send();
    }

    @Override
    public void openDiscoverPage() {
        // Without a host view nothing happens, and that includes the report.
        View v = getHostView();
        if (v != null) {
            Intent intent = ActivityRouter.getInstance().from(v.getContext())
                    .url("http://m.feedapp.example/mp/discover")
                    .style("top")
                    .title("\u81ea\u5a92\u4f53")
                    .build();
            v.getContext().startActivity(intent);
            // Besides the card's source ids, this report carries the user token and session id
            // from ClientInfoManager.
            new ReportEvent.EventBuilder(501)
                    .page(88)
                    .actionSrc(63)
                    .referrerId(ClientInfoManager.getInstance().userToken)
                    .referrer(ClientInfoManager.getInstance().sessionId)
                    .fromId(cardArgs.source.fromId)
                    .channelId(cardArgs.source.channelId)
                    .send();
        }
    }

    @Override
    public void openFollowedPage() {
        View v = getHostView();
        if (v != null) {
            // The host context is cast to Activity, so the host view has to live in an Activity
            // context.
            Activity activity = (Activity) v.getContext();
            // Inside the home activity, a logged-in user switches to the follow tab, while a guest
            // gets the followed-list screen for the default channel. Outside it, the home
            // activity's static launcher is called instead.
            if (activity instanceof NavibarHomeActivity) {
                if (AccountUtils.isLoggedIn()) {
                    ((NavibarHomeActivity) activity).switchToBottomTabWith(ChannelType.FOLLOW);
                } else {
                    MyFollowedActivity.launchActivity(activity, ChannelGroupManager.getInstance().getDefaultChannel(), true, true);
                }
            } else {
                NavibarHomeActivity.launchWellaTroHaoGroup((Activity) v.getContext());
            }
            new ReportEvent.EventBuilder(801)
                    .page(88)
                    .actionSrc(708)
                    .send();
        }
    }

    @Override
    public void onCardClicked(int index) {
        Channel channelInfo;
        if (data instanceof WemediaItem) {
            channelInfo = ((WemediaItem) data).getMediaAccount();
        } else if (data instanceof Channel) {
            channelInfo = (Channel) data;
        } else {
            channelInfo = null;
        }

        if (channelInfo == null) {
            return;
        }

        // The profile URL comes from ChannelNewsCache for the resolved account.
        String url = ChannelNewsCache.buildChannelUrl(channelInfo);
        View v = getHostView();
        if (v != null) {
            // A pending trace event id is created and the search entry name is set before the
            // profile launch.
            SearchTraceUtil.getInstance().createPendingEventId();
            SearchTraceUtil.getInstance().setCurSearchEntry("wemedia_feed");
            WeMediaWebProfileActivity.launch(v.getContext(), url, "transparent");

            int actionId;
            // Uses the same type order as onBookClicked, except that a MediaCard that is not
            // displayed reports 98 instead of 118.
            if (data instanceof BoardRankCard) {
                actionId = 720;
            } else if (data instanceof Channel) {
                actionId = 710;
                ContentReporter reporter = new ContentReporter(null);
                reporter.logClickWemediaChannel(channelInfo.fromId, cardArgs.source.fromId, source, docId);
                reporter.send();
            } else {
                if (((WemediaItem) data).isDisplayed()) {
                    actionId = 709;
                } else {
                    if (data instanceof MediaCard) {
                        actionId = 98;
                    } else {
                        actionId = 118;
                    }
                }
            }
            // The click report sends channelId as it is, without the fromId fallback that the
            // follow report applies.
            new ReportEvent.EventBuilder(300)
                    .channelId(channelInfo.channelId)
                    .fromId(channelInfo.fromId)
                    .page(scene)
                    .channelName(channelInfo.name)
                    .actionSrc(actionId)
                    .position(String.valueOf(index))
                    .send();

        }
    }

    @Override
    public void openDetail() {
        // Only NewsItem data opens a detail page. Any other data is ignored without a report.
        if (!(data instanceof NewsItem)) {
            return;
        }
        NewsItem feedItem = (NewsItem) data;
        View v = getHostView();
        if (v != null) {
            // Records the doc as read for the next refresh of its channel before the launch.
            UserPrefs.getInstance().addReadDocIdForRefresh(feedItem.channelId, feedItem.docId);
            // For NewsItem2 and unmatched types, displayType stays -1 and pageType stays News.
            // ArticleCard2 uses 21, DocumentCard uses 51, and NewsArticle and MediaCard carry their own
            // displayType.
            int displayType = -1;
            NewsItem.PageType pageType = NewsItem.PageType.News;
            if (feedItem instanceof NewsItem2) {
                pageType = NewsItem.PageType.News;
            } else if (feedItem instanceof ArticleCard2) {
                displayType = 21;
                pageType = NewsItem.PageType.Video;
            } else if (feedItem instanceof DocumentCard) {
                displayType = 51;
                pageType = NewsItem.PageType.PictureGallery;
            } else if (feedItem instanceof NewsArticle) {
                displayType = ((NewsArticle) feedItem).displayType;
                pageType = NewsItem.PageType.Joke;
            } else if (feedItem instanceof MediaCard) {
                pageType = NewsItem.PageType.News;
                displayType = ((MediaCard) feedItem).displayType;
            }
            // source_type 32 and scroll_to_comment false are the same for every detail launch from
            // this card.
            Intent intent = new Intent(v.getContext(), NewsActivity.class);
            intent.putExtra("newsData", feedItem);
            intent.putExtra("source_type", 32);
            intent.putExtra("pageType", pageType);
            intent.putExtra("displayType", displayType);
            intent.putExtra("scroll_to_comment", false);
            v.getContext().startActivity(intent);

            // A displayed WemediaItem reports 709, and any other MediaCard reports 98. Everything
            // else reports 0.
            int actionId = 0;
            if (feedItem instanceof WemediaItem && ((WemediaItem) feedItem).isDisplayed()) {
                actionId = 709;
            } else if (feedItem instanceof MediaCard) {
                actionId = 98;
            }

            new ReportEvent.EventBuilder(26)
                    .docId(feedItem.docId)
                    .fromId(feedItem.fromId)
                    .channelId(feedItem.channelId)
                    .referrerId(feedItem.groupFromId)
                    .referrer(feedItem.groupId)
                    .page(88)
                    .actionSrc(actionId)
                    .send();

            // Runs last, after both the launch and the report.
            if (panelListener != null) {
                panelListener.markRead();
            }
        }
    }

    /**
     * Opens the same NewsActivity as openDetail, but always with page type News and no displayType
     * extra. It passes the optional bundle as extra_info and reports event 912 from the input box
     * position.
     */
    public void openCommentInput(Bundle bundle) {
        if (!(data instanceof NewsItem)) {
            return;
        }
        NewsItem feedItem = (NewsItem) data;
        View v = getHostView();
        if (v != null) {
            UserPrefs.getInstance().addReadDocIdForRefresh(feedItem.channelId, feedItem.docId);
            Intent intent = new Intent(v.getContext(), NewsActivity.class);
            intent.putExtra("newsData", feedItem);
            intent.putExtra("source_type", 32);
            intent.putExtra("pageType", NewsItem.PageType.News);
            intent.putExtra("scroll_to_comment", false);
            // A null bundle leaves extra_info out of the intent instead of storing null.
            if (bundle != null) {
                intent.putExtra("extra_info", bundle);
            }
            v.getContext().startActivity(intent);
            new ReportEvent.EventBuilder(912)
                    .docId(feedItem.docId)
                    .fromId(feedItem.fromId)
                    .channelId(feedItem.channelId)
                    .referrerId(feedItem.groupFromId)
                    .referrer(feedItem.groupId)
                    .page(88)
                    .position("input_box")
                    .actionSrc(98)
                    .send();
        }
    }

    @Override
    public void checkBookState(BookStateListener callback) {
        // Synchronous counterpart of onBookClicked: it reports the current follow state without
        // sending any request or report.
        Channel channelInfo;
        if (data instanceof WemediaItem) {
            channelInfo = ((WemediaItem) data).getMediaAccount();
        } else if (data instanceof Channel) {
            channelInfo = (Channel) data;
        } else {
            channelInfo = null;
        }

        if (channelInfo == null) {
            if (callback != null) {
                callback.onBookStateChanged(null, false, false);
            }
            return;
        }

        String subscribedId;
        if (TextUtils.isEmpty(channelInfo.fromId)) {
            subscribedId = channelInfo.channelId;
        } else {
            subscribedId = channelInfo.fromId;
        }

        // Unlike onBookClicked, an empty subscribedId is not rejected here. It is looked up as it
        // is, and the callback gets the lookup result.
        Channel channel = ChannelGroupManager.getInstance().findChannel(subscribedId);
        if (callback != null) {
            callback.onBookStateChanged(subscribedId, false, channel != null);
        }
    }

    @Override
    public void openImage() {
        if (data instanceof NewsItem) {
            NewsItem article = (NewsItem) data;
            View v = getHostView();
            if (v != null) {
                // Launches the slide viewer with the article's url and the article itself.
                SlideViewActivity.launchActivity(v.getContext(), article.url, article, 0, 0, 17);
                // The event carries the channel's fromId and channelId only when data is an
                // WemediaItem.
                if (data instanceof WemediaItem) {
                    new ReportEvent.EventBuilder(3121)
                            .page(88)
                            .actionSrc(41)
                            .docId(article.docId)
                            .fromId(((WemediaItem) article).getMediaAccount().fromId)
                            .channelId(((WemediaItem) article).getMediaAccount().channelId)
                            .send();
                } else {
                    new ReportEvent.EventBuilder(3121)
                            .page(88)
                            .actionSrc(41)
                            .docId(article.docId)
                            .send();
                }
            }
        }
    }

    @Override
    public void openRankPage() {
        View v = getHostView();
        if (v != null) {
            // The night flag is appended first, and then theme_type is joined with & or ?
            // depending on whether the URL already holds a ?. The base URL contains ?, so the &
            // branch is the one taken, giving header=2, then night=1 when night mode is on, then
            // theme_type.
            String nightModeUrl = "https://m.feedapp.example/client/mprank?header=2";
            if (NightModeManager.getInstance().isNightMode()) {
                nightModeUrl = "https://m.feedapp.example/client/mprank?header=2" + "&night=1";
            }
            if (nightModeUrl.lastIndexOf('?') != -1) {
                nightModeUrl += "&theme_type=" + SkinResources.getInstance().getSkinStyleName();
            } else {
                nightModeUrl += "?theme_type=" + SkinResources.getInstance().getSkinStyleName();
            }
            Intent intent = ActivityRouter.getInstance().from(v.getContext())
                    .url(nightModeUrl)
                    .style("transparent")
                    .build();
            v.getContext().startActivity(intent);
            new ReportEvent.EventBuilder(801)
                    .page(88)
                    .actionSrc(713).send();
        }
    }

    public void refreshPanel() {
        // Asks the list presenter to refresh. Without a listener it does nothing.
        if (panelListener != null) {
            panelListener.refresh();
        }
    }

    @Override
    public void handleFeedback(DislikePopup.DislikeReason clickResult) {
        // Feedback is sent only for NewsItem data while a host view exists.
        if (data instanceof NewsItem) {
            if (getHostView() != null) {
                NewsItem item = (NewsItem) data;
                // The dislike request runs on the io scheduler with results on the main thread,
                // tied to the lifecycle owner of the channel view's refresh presenter.
                DocRefreshAction refreshAction = new DocRefreshAction(appComponent.getRefreshPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());

                // A selected reason sends its reasonId as source url and its text as referrer.
                // Otherwise only detail goes out as source url. Both branches pass the card type
                // as source page.
                if (clickResult.selected) {
                    refreshAction.execute(DocRefreshAction.DislikeNewsParams.builder()
                            .setDoc(item)
                            .setChannelId(item.channelId)
                            .setSourceUrl(clickResult.reasonId)
                            .setReferrer(clickResult.text)
                            .setSourcePage(String.valueOf(cardArgs.type))
                            .build(), new SimpleSubscriber());
                } else {
                    refreshAction.execute(DocRefreshAction.DislikeNewsParams.builder()
                            .setDoc(item)
                            .setChannelId(item.channelId)
                            .setSourcePage(String.valueOf(cardArgs.type))
                            .setSourceUrl(clickResult.detail)
                            .build(), new SimpleSubscriber());
                }

                // Stops all video playback after the dislike request is issued, whichever branch
                // ran.
                VideoPlayerManager2.getInstance().stopAll();
            }
        }
    }

    @Override
    public void attachView(View v) {
        // Hands the given view to the ChannelView as a header view. The presenter itself does not
        // keep it.
        appComponent.addHeaderView(v);
    }

    @Override
    public void handleClick() {
        // Resolves the host view the same way getHostView does, from either a ViewHolder's
        // itemView or the view itself.
        View v = null;
        if (view instanceof RecyclerView.ViewHolder) {
            v = ((RecyclerView.ViewHolder) view).itemView;
        } else if (view instanceof View) {
            v = (View) view;
        }
        if (v != null) {
            String link;
            // The link falls back to the discover page when data is not a NewsItem or has no link.
            if ((data instanceof NewsItem) && ((NewsItem) data).url != null) {
                link = ((NewsItem) data).url;
            } else {
                link = "http://m.feedapp.example/mp/discover";
            }
            Context context = v.getContext();
            // The report below is sent even when the context is null, as long as a view was found.
            if (context != null) {
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", link);
                context.startActivity(intent);
            }
            new ReportEvent.EventBuilder(801)
                    .actionSrc(718)
                    .extra(data instanceof NewsItem ? ((NewsItem) data).extra : null)
                    .send();
        }
    }

    @Override
    public void start() {
        // Must be paired with stop. Until then the presenter stays registered on the default bus
        // and keeps receiving article updates.
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(ArticleUpdateEvent event) {
        // Being sticky, an update posted before start is delivered on registration. It is removed
        // at once, even when its doc id does not match this card, so later registrations do not
        // receive it again.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            // Only a MediaCard with the same docId has its media name, domain, icon and info
            // rewritten, followed by a redraw of the card view.
            if ((data instanceof MediaCard) && TextUtils.equals(event.getDocId(), ((MediaCard) data).docId)) {
                ((MediaCard) data).mediaName = event.getMediaName();
                ((MediaCard) data).mediaDomain = event.getMediaDomain();
                ((MediaCard) data).mediaIcon = event.getMediaIcon();
                ((MediaCard) data).mediaInfo = event.getMediaInfo();
                view.refreshView();
            }
        }
    }

    @Nullable
    private View getHostView() {
        // Returns null when the card view is neither a View nor a ViewHolder. Callers that need a
        // host view then skip their launches and reports.
        View v = null;
        if (view instanceof View) {
            v = (View) view;
        } else if (view instanceof RecyclerView.ViewHolder) {
            v = ((RecyclerView.ViewHolder) view).itemView;
        }
        return v;
    }
}
