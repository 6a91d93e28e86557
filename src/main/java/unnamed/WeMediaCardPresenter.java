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

public class WeMediaCardPresenter implements WeMediaContract.CardPresenter {
    private WeMediaContract.CardHostView view;
    private FeedCardArgs cardArgs;
    private Object data;
    private int scene;
    private String source;
    private String docId;
    private AppComponent appComponent;
    private FeedPanel.PanelListener panelListener;

    public WeMediaCardPresenter(WeMediaContract.CardHostView view, AppComponent appComponent, FeedCardArgs cardArgs) {
        this.view = view;
        this.cardArgs = cardArgs;
        this.appComponent = appComponent;
        // The scene is fixed at construction from the source channel id: 88 for "-994", otherwise
        // 17. Follow and profile events report it as their page, while most other events report
        // page 88 directly.
        if ("-994".equals(cardArgs.source.channelId)) {
            scene = 88;
        } else {
            scene = 17;
        }
    }

    public void setPanelListener(FeedPanel.PanelListener listener) {
        panelListener = listener;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
        // When data is not a FeedItem, source and docId keep their earlier values. The content
        // reports for ChannelInfo data read them.
        if (this.data instanceof FeedItem) {
            source = ((FeedItem) data).source;
            docId = ((FeedItem) data).docId;
        }
    }

    @Override
    public void followWeMedia(final int index, final FocusCallback callback) {

        ChannelInfo channelInfo;
        if (data instanceof ArticleHolder) {
            channelInfo = ((ArticleHolder) data).getChannel();
        } else if (data instanceof ChannelInfo) {
            channelInfo = (ChannelInfo) data;
        } else {
            channelInfo = null;
        }

        if (channelInfo == null) {
            if (callback != null) {
                callback.onResult(null, false, false);
            }
            return;
        }

        // A non-empty fromId takes precedence; channelId is used only when fromId is empty.
        final String subscribedId;
        if (TextUtils.isEmpty(channelInfo.fromId)) {
            subscribedId = channelInfo.channelId;
        } else {
            subscribedId = channelInfo.fromId;
        }

        if (TextUtils.isEmpty(subscribedId) && callback != null) {
            callback.onResult(null, false, false);
        }

        // If the channel is already found, the callback reports it as followed and returns, so no
        // request is made and no event is sent.
        if (ChannelManager.getInstance().findChannel(subscribedId) != null) {
            if (callback != null) {
                callback.onResult(subscribedId, false, true);
            }
            return;
        }

        // When a request is made, the callback can run twice: once here as pending, and again from
        // the subscribe result.
        if (callback != null) {
            callback.onResult(subscribedId, true, false);
        }
        // The current channel count of the category is passed to subscribeChannel; a null list
        // counts as 0.
        List<ChannelInfo> channels = ChannelManager.getInstance().getChannels(cardArgs.category);
        ChannelManager.getInstance().subscribeChannel(cardArgs.category, channelInfo, "wemediaFeed", channels != null ? channels.size() : 0, new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int statusCode, ChannelInfo channel) {
                // Only status 0 counts as success; any other status reports not followed.
                boolean resultStatus = statusCode == 0;
                if (resultStatus && ChannelManager.getInstance().findUnsubscribedChannel(subscribedId) != null) {
                    if (callback != null) {
                        callback.onResult(subscribedId, false, true);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(subscribedId, false, false);
                    }
                }
            }
        });
        // The type checks run in this order, so the first match wins: 720 for BoardRankCard, 710
        // for ChannelInfo (which also sends a content report), otherwise 709 or 118 depending on
        // isDisplayed.
        int actionId;
        if (data instanceof BoardRankCard) {
            actionId = 720;
        } else if (data instanceof ChannelInfo) {
            actionId = 710;
            ContentReporter reporter = new ContentReporter(null);
            reporter.logCreateWemediaChannel(new String[]{channelInfo.fromId}, cardArgs.source.fromId, source, docId);
            reporter.send();
        } else if (((ArticleHolder) data).isDisplayed()) {
            actionId = 709;
        } else {
            actionId = 118;
        }

        // The event falls back to fromId when channelId is empty, and sends position as the index
        // in text, e.g. 3 becomes "3". The focus flag is read when the event is sent.
        new ReportEvent.EventBuilder(301)
                .page(scene)
                .actionSrc(actionId)
                .fromId(channelInfo.fromId)
                .channelName(channelInfo.name)
                .channelId(TextUtils.isEmpty(channelInfo.channelId) ? channelInfo.fromId : channelInfo.channelId)
                .position(String.valueOf(index))
                .param("focus", ChannelManager.getInstance().hasSubscribedChannels() ? "True" : "False")
                .send();
    }

    @Override
    public void openDiscoverPage() {
        // Without a host view, nothing is opened and no event is sent.
        View v = getHostView();
        if (v != null) {
            Intent intent = ActivityRouter.getInstance().from(v.getContext())
                    .url("http://m.feedapp.example/mp/discover")
                    .tab("top")
                    .title("\u81ea\u5a92\u4f53")
                    .build();
            v.getContext().startActivity(intent);
            new ReportEvent.EventBuilder(501)
                    .page(88)
                    .actionSrc(63)
                    .referrerId(AdConfig.getInstance().userToken)
                    .referrer(AdConfig.getInstance().sessionId)
                    .fromId(cardArgs.source.fromId)
                    .channelId(cardArgs.source.channelId)
                    .send();
        }
    }

    @Override
    public void openFollowedPage() {
        View v = getHostView();
        if (v != null) {
            // The view's context is cast to Activity, so the host view is expected to live in an
            // Activity.
            Activity activity = (Activity) v.getContext();
            if (activity instanceof NavibarHomeActivity) {
                // Inside the home activity, a logged-in user switches to the follow tab; otherwise
                // the followed list opens with the default channel.
                if (LoginManager.getInstance().isLogin()) {
                    ((NavibarHomeActivity) activity).switchToBottomTabWith(NavibarTab.FOLLOW);
                } else {
                    MyFollowedActivity.launchActivity(activity, ChannelManager.getInstance().getDefaultChannel(), true, true);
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
    public void openProfile(int index) {
        ChannelInfo channelInfo;
        if (data instanceof ArticleHolder) {
            channelInfo = ((ArticleHolder) data).getChannel();
        } else if (data instanceof ChannelInfo) {
            channelInfo = (ChannelInfo) data;
        } else {
            channelInfo = null;
        }

        if (channelInfo == null) {
            return;
        }

        String url = ArticleManager.buildChannelUrl(channelInfo);
        View v = getHostView();
        if (v != null) {
            // Both search-trace calls run before the profile page is launched.
            SearchTraceUtil.getInstance().createPendingEventId();
            SearchTraceUtil.getInstance().setCurSearchEntry("wemedia_feed");
            WeMediaWebProfileActivity.launch(v.getContext(), url, "transparent");

            // The action ids match followWeMedia, with one addition: 98 for a MediaCard that is
            // not displayed.
            int actionId;
            if (data instanceof BoardRankCard) {
                actionId = 720;
            } else if (data instanceof ChannelInfo) {
                actionId = 710;
                ContentReporter reporter = new ContentReporter(null);
                reporter.logClickWemediaChannel(channelInfo.fromId, cardArgs.source.fromId, source, docId);
                reporter.send();
            } else {
                if (((ArticleHolder) data).isDisplayed()) {
                    actionId = 709;
                } else {
                    if (data instanceof MediaCard) {
                        actionId = 98;
                    } else {
                        actionId = 118;
                    }
                }
            }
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
    public void openComments() {
        if (!(data instanceof FeedItem)) {
            return;
        }
        FeedItem feedItem = (FeedItem) data;
        View v = getHostView();
        if (v != null) {
            // The doc id is recorded as read under its channel key before the news page opens.
            UserPrefs.getInstance().addReadDocIdForRefresh(feedItem.channelKey, feedItem.docId);
            // For NewsItem2 and unmatched types, displayType stays -1 and pageType stays News.
            // VideoItem uses 21, GalleryItem3 uses 51, and JokeItem and MediaCard carry their own
            // displayType.
            int displayType = -1;
            FeedItem.PageType pageType = FeedItem.PageType.News;
            if (feedItem instanceof NewsItem2) {
                pageType = FeedItem.PageType.News;
            } else if (feedItem instanceof VideoItem) {
                displayType = 21;
                pageType = FeedItem.PageType.Video;
            } else if (feedItem instanceof GalleryItem3) {
                displayType = 51;
                pageType = FeedItem.PageType.PictureGallery;
            } else if (feedItem instanceof JokeItem) {
                displayType = ((JokeItem) feedItem).displayType;
                pageType = FeedItem.PageType.Joke;
            } else if (feedItem instanceof MediaCard) {
                pageType = FeedItem.PageType.News;
                displayType = ((MediaCard) feedItem).displayType;
            }
            Intent intent = new Intent(v.getContext(), NewsActivity.class);
            intent.putExtra("newsData", feedItem);
            intent.putExtra("source_type", 32);
            intent.putExtra("pageType", pageType);
            intent.putExtra("displayType", displayType);
            intent.putExtra("scroll_to_comment", false);
            v.getContext().startActivity(intent);

            // actionId stays 0 unless the item is displayed (709) or is a MediaCard (98).
            int actionId = 0;
            if (((ArticleHolder) feedItem).isDisplayed()) {
                actionId = 709;
            } else if (feedItem instanceof MediaCard) {
                actionId = 98;
            }

            new ReportEvent.EventBuilder(26)
                    .docId(feedItem.docId)
                    .fromId(feedItem.fromId)
                    .channelId(feedItem.channelId)
                    .referrerId(feedItem.referrerId)
                    .referrer(feedItem.referrer)
                    .page(88)
                    .actionSrc(actionId)
                    .send();

            // The panel is marked read only after the activity has been started.
            if (panelListener != null) {
                panelListener.markRead();
            }
        }
    }

    @Override
    public void openCommentInput(Bundle bundle) {
        if (!(data instanceof FeedItem)) {
            return;
        }
        FeedItem feedItem = (FeedItem) data;
        View v = getHostView();
        if (v != null) {
            UserPrefs.getInstance().addReadDocIdForRefresh(feedItem.channelKey, feedItem.docId);
            Intent intent = new Intent(v.getContext(), NewsActivity.class);
            intent.putExtra("newsData", feedItem);
            intent.putExtra("source_type", 32);
            intent.putExtra("pageType", FeedItem.PageType.News);
            intent.putExtra("scroll_to_comment", false);
            // extra_info is attached only when a bundle is given.
            if (bundle != null) {
                intent.putExtra("extra_info", bundle);
            }
            v.getContext().startActivity(intent);
            new ReportEvent.EventBuilder(912)
                    .docId(feedItem.docId)
                    .fromId(feedItem.fromId)
                    .channelId(feedItem.channelId)
                    .referrerId(feedItem.referrerId)
                    .referrer(feedItem.referrer)
                    .page(88)
                    .position("input_box")
                    .actionSrc(98)
                    .send();
        }
    }

    @Override
    public void checkFollowState(FocusCallback callback) {
        ChannelInfo channelInfo;
        if (data instanceof ArticleHolder) {
            channelInfo = ((ArticleHolder) data).getChannel();
        } else if (data instanceof ChannelInfo) {
            channelInfo = (ChannelInfo) data;
        } else {
            channelInfo = null;
        }

        if (channelInfo == null) {
            if (callback != null) {
                callback.onResult(null, false, false);
            }
            return;
        }

        String subscribedId;
        if (TextUtils.isEmpty(channelInfo.channelId)) {
            subscribedId = channelInfo.fromId;
        } else {
            subscribedId = channelInfo.fromId;
        }

        // The callback's third argument is true only when findChannel returns a channel for the
        // id.
        ChannelInfo channel = ChannelManager.getInstance().findChannel(subscribedId);
        if (callback != null) {
            callback.onResult(subscribedId, false, channel != null);
        }
    }

    @Override
    public void openSlideView() {
        if (data instanceof FeedItem) {
            FeedItem article = (FeedItem) data;
            View v = getHostView();
            if (v != null) {
                SlideViewActivity.launchActivity(v.getContext(), article.pageSource, article, 0, 0, 17);
                // The event carries the channel's fromId and channelId only when data is an
                // ArticleHolder.
                if (data instanceof ArticleHolder) {
                    new ReportEvent.EventBuilder(3121)
                            .page(88)
                            .actionSrc(41)
                            .docId(article.docId)
                            .fromId(((ArticleHolder) article).getChannel().fromId)
                            .channelId(((ArticleHolder) article).getChannel().channelId)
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
            String nightModeUrl = "https://m.feedapp.example/client/mprank?header=2";
            if (NightModeManager.getInstance().isNightMode()) {
                nightModeUrl = "https://m.feedapp.example/client/mprank?header=2" + "&night=1";
            }
            // The base URL already contains '?', so theme_type is joined with '&'. In night mode
            // this gives "...mprank?header=2&night=1&theme_type=" followed by the skin name.
            if (nightModeUrl.lastIndexOf('?') != -1) {
                nightModeUrl += "&theme_type=" + ThemeManager.getInstance().getSkinStyleName();
            } else {
                nightModeUrl += "?theme_type=" + ThemeManager.getInstance().getSkinStyleName();
            }
            Intent intent = ActivityRouter.getInstance().from(v.getContext())
                    .url(nightModeUrl)
                    .tab("transparent")
                    .build();
            v.getContext().startActivity(intent);
            new ReportEvent.EventBuilder(801)
                    .page(88)
                    .actionSrc(713).send();
        }
    }

    @Override
    public void refreshPanel() {
        if (panelListener != null) {
            panelListener.refresh();
        }
    }

    @Override
    public void handleFeedback(FeedbackMenu.CardClickListener clickResult) {
        if (data instanceof FeedItem) {
            if (getHostView() != null) {
                FeedItem item = (FeedItem) data;
                // The repository work runs on the io scheduler and results arrive on the main
                // thread. A selected reason sends reasonId and text; otherwise detail is sent
                // instead.
                DocRefreshAction refreshAction = new DocRefreshAction(appComponent.getDocComponent().provideRepository(), Schedulers.io(), AndroidSchedulers.mainThread());

                if (clickResult.selected) {
                    refreshAction.execute(DocRefreshAction.UseCaseBuilder.builder()
                            .doc(item)
                            .channelId(item.channelId)
                            .reasonId(clickResult.reasonId)
                            .text(clickResult.text)
                            .page(cardArgs.type)
                            .build(), new SimpleSubscriber());
                } else {
                    refreshAction.execute(DocRefreshAction.UseCaseBuilder.builder()
                            .doc(item)
                            .channelId(item.channelId)
                            .page(cardArgs.type)
                            .detail(clickResult.detail)
                            .build(), new SimpleSubscriber());
                }

                // All video playback stops once the feedback request is issued, whichever branch
                // ran.
                VideoPlayerManager.getInstance().stopAll();
            }
        }
    }

    @Override
    public void attachView(View v) {
        appComponent.addHeaderView(v);
    }

    @Override
    public void openWebView() {
        View v = null;
        if (view instanceof RecyclerView.ViewHolder) {
            v = ((RecyclerView.ViewHolder) view).itemView;
        } else if (view instanceof View) {
            v = (View) view;
        }
        if (v != null) {
            String link;
            // The link falls back to the discover page when data is not a FeedItem or has no link.
            if ((data instanceof FeedItem) && ((FeedItem) data).link != null) {
                link = ((FeedItem) data).link.url;
            } else {
                link = "http://m.feedapp.example/mp/discover";
            }
            Context context = v.getContext();
            if (context != null) {
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", link);
                context.startActivity(intent);
            }
            // This event is sent whenever a host view exists, even if the context was null and
            // nothing opened.
            new ReportEvent.EventBuilder(801)
                    .actionSrc(718)
                    .extra(((FeedItem) data).extra)
                    .send();
        }
    }

    @Override
    public void start() {
        // start and stop must be paired. EventBus throws if the same subscriber registers twice.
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
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            // Only a MediaCard with the same docId is updated. Its media fields are overwritten
            // and then the view is redrawn.
            if ((data instanceof MediaCard) && TextUtils.equals(event.getDocId(), ((MediaCard) data).docId)) {
                ((MediaCard) data).mediaName = event.getMediaName();
                ((MediaCard) data).mediaDomain = event.getMediaDomain();
                ((MediaCard) data).mediaIcon = event.getMediaIcon();
                ((MediaCard) data).mediaInfo = event.getMediaInfo();
                view.refresh();
            }
        }
    }

    @Nullable
    private View getHostView() {
        View v = null;
        if (view instanceof View) {
            v = (View) view;
        } else if (view instanceof RecyclerView.ViewHolder) {
            v = ((RecyclerView.ViewHolder) view).itemView;
        }
        return v;
    }
}
