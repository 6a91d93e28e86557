/*
 * Keeps a comment page's toolbar in step with the content it shows. The presenter owns one
 * ToolBarView, chosen by setNewsStyle, and the current content, wrapped by setContent; views call
 * back into it for clicks and for the as* casts. Between register and unregister, EventBus events
 * may switch the style, replace the content or refresh the follow state. Follow clicks subscribe
 * or unsubscribe through ChannelGroupManager, show progress while the request runs, then update
 * the content's flags and redraw. Call setNewsStyle before setContent: with no view, content is
 * stored but not drawn.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class CommentToolBarPresenter {
    /**
     * Its hashCode is compared with each targeted event's hash, so only the presenter of the
     * matching activity reacts.
     */
    private Activity activity;
    /**
     * Null until the first setContent, and replaced on each call. While it is null, the click
     * handlers and the channel stats do nothing.
     */
    private ContentProvider2 contentProvider;
    /**
     * Only ConnectivityEvent handling writes this; it keeps the connected flag of the last forced
     * connectivity event.
     */
    private boolean followed = false;
    /**
     * -1 means no view has been built yet, so the first call with a supported style always builds
     * one.
     */
    private int newsStyle = -1;
    private ToolBarView toolBarView;
    private static String tag = "ContentViewToolBarPresenter";

    public CommentToolBarPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Draws with the toast flag false, unlike follow results, which pass true.
     */
    public void setContent(Content content, NewsItem newsItem) {
        this.contentProvider = new ContentInfo(content, newsItem);
        this.updateContent(content, false);
    }

    /**
     * The view is rebuilt only when the style changes, so repeated calls keep the current view.
     * Style 0 throws. Codes 1, 3, 4, 5, 6 and 7 map to their toolbars. Any other code, such as 2,
     * is recorded as the style but leaves the previous view in place.
     */
    public void setNewsStyle(int newsStyle) {
        if (this.newsStyle != newsStyle) {
            if (newsStyle == 0) {
                throw new IllegalArgumentException("News Style is not supporteda, please check your argument");
            }

            switch(newsStyle) {
                case 0:
                    this.toolBarView = new NewsToolbar(this.activity, this);
                    break;
                case 1:
                    this.toolBarView = new PictureGalleryToolbar(this.activity, this);
                    break;
                case 3:
                    this.toolBarView = new WebTitleToolbar(this.activity, this);
                    break;
                case 4:
                    this.toolBarView = new EmptyPictureGalleryToolbar(this.activity, this);
                    break;
                case 5:
                    this.toolBarView = new WebToolbar(this.activity, this);
                    break;
                case 6:
                    this.toolBarView = new BubbleToolBarView(this.activity, this);
                    break;
                case 7:
                    this.toolBarView = new WeMediaToolbar(this.activity, this);
            }

            this.newsStyle = newsStyle;
        }

    }

    public void showToolBar() {
        if (this.toolBarView != null) {
            this.toolBarView.showToolBar();
        }

    }

    public void hideToolBar() {
        if (this.toolBarView != null) {
            this.toolBarView.hideToolBar();
        }

    }

    /**
     * Calls the view's dismissToolBar, not the view's hideLoading.
     */
    public void hideLoading() {
        if (this.toolBarView != null) {
            this.toolBarView.dismissToolBar();
        }

    }

    /**
     * Must be paired with unregister, since the default bus keeps this presenter subscribed until
     * then.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, and each call handles one event type. Events that carry a
     * target hash are ignored unless it equals this activity's hashCode.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof MessageEvent) {
            MessageEvent thisEvent = (MessageEvent)event;
            String message = thisEvent.getMessage();
            // A non-empty message is shown as EmptyContent in the web style and replaces the
            // stored content, with no news item. An empty message redraws the stored content in
            // the web style, or does nothing if no content was set.
            if (!TextUtils.isEmpty(message)) {
                EmptyContent content = new EmptyContent();
                content.text = message;
                this.setNewsStyle(5);
                this.setContent(content, null);
            } else if (this.contentProvider != null) {
                this.setNewsStyle(5);
                this.setContent(this.contentProvider.getContent(), this.contentProvider.getData());
            }
        } else if (event instanceof ChannelChangeEvent) {
            if (this.contentProvider != null) {
                ChannelChangeEvent ce = (ChannelChangeEvent)event;
                Content content = this.contentProvider.getContent();
                // Only subscribe events are handled, matched by name. A channel named like the
                // book pins it, one named like the media source marks it followed, and the content
                // is redrawn. Unsubscribe events and other content types change nothing.
                if (content instanceof BookItem) {
                    BookItem thisContent = (BookItem)content;
                    if (ce.isSubscribed() && TextUtils.equals(ce.getChannelName(), thisContent.bookName)) {
                        thisContent.pinnedFlag = true;
                        this.setContent(this.contentProvider.getContent(), this.contentProvider.getData());
                    }
                } else if (content instanceof NewsSourceContent) {
                    NewsSourceContent thisContent = (NewsSourceContent)content;
                    if (ce.isSubscribed() && TextUtils.equals(ce.getChannelName(), thisContent.mediaName)) {
                        thisContent.followed = true;
                        this.setContent(this.contentProvider.getContent(), this.contentProvider.getData());
                    }
                }
            }
        } else if (event instanceof DetailOpenEvent) {
            DetailOpenEvent thisEvent = (DetailOpenEvent)event;
            if (thisEvent.targetHash == this.activity.hashCode()) {
                // Type 4 only switches to the empty picture gallery toolbar. Every other type goes
                // to ContentLauncher; a JSONException there is printed and goes no further.
                if (thisEvent.type == 4) {
                    this.setNewsStyle(4);
                } else {
                    try {
                        ContentLauncher.launch(this, thisEvent.detail, thisEvent.newsItem, thisEvent.needAuthorTag, thisEvent.type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (event instanceof DataPushEvent) {
            TraceLogger.logInfo(tag, "BubbleContentViewToolBarInitEvent");
            DataPushEvent thisEvent = (DataPushEvent)event;
            if (thisEvent.targetHash == this.activity.hashCode()) {
                this.setNewsStyle(6);
                this.setContent(new TextToolBarData(thisEvent.data), thisEvent.newsItem);
                TraceLogger.logInfo(tag, "getActivityCount()=" + HipuApplication.getInstance().getActivityCount());
                // pendingChannelRefresh becomes true when the app has exactly one activity, or
                // when the home page is on its default channel with the popular-news event
                // enabled, and false otherwise. Example: two activities on the home default
                // channel with the event enabled give true; two activities off the home page give
                // false.
                if (HipuApplication.getInstance().getActivityCount() != 1 && (!HipuApplication.getInstance().isHomePageAndDefaultChannel || !ChannelUtils.isEventEnabled(ChannelUtils.EventType.POPULAR_NEWS, false))) {
                    ChannelNaviFragment.pendingChannelRefresh = false;
                } else {
                    ChannelNaviFragment.pendingChannelRefresh = true;
                }
            }
        } else if (event instanceof ConnectivityEvent && this.toolBarView != null) {
            // Only reached while a view exists.
            ConnectivityEvent thisEvent = (ConnectivityEvent)event;
            if (thisEvent.targetHash == this.activity.hashCode()) {
                // A forced event always acts and records connected in followed. A non-forced
                // disconnect hides loading only when the last forced event was not connected.
                // Connected events refresh the follow state, which is false unless the content is
                // a NewsSourceContent whose channel is subscribed.
                if (thisEvent.forceUpdate) {
                    if (thisEvent.connected) {
                        this.toolBarView.updateFollowState(this.isFollowed(this.asMediaContent(this.contentProvider == null ? null : this.contentProvider.getContent())));
                    } else {
                        this.toolBarView.hideLoading();
                    }

                    this.followed = thisEvent.connected;
                } else if (thisEvent.connected) {
                    this.toolBarView.updateFollowState(this.isFollowed(this.asMediaContent(this.contentProvider == null ? null : this.contentProvider.getContent())));
                } else if (!this.followed) {
                    this.toolBarView.hideLoading();
                }
            }
        }

    }

    /**
     * Opens search results for the channel of the book or media source. The two reports run for
     * any content once a provider is set, even for types that open nothing.
     */
    public void onSourceClick() {
        if (this.contentProvider != null) {
            Content content = this.contentProvider.getContent();
            if (content instanceof BookItem) {
                BookItem bookItem = (BookItem)content;
                ArticleNavigator.launchSearchResult(this.activity, bookItem.toChannel());
            } else if (content instanceof NewsSourceContent) {
                NewsSourceContent mediaContent = (NewsSourceContent)content;
                ArticleNavigator.launchSearchResult(this.activity, mediaContent.toChannelInfo());
            }

            Analytics.reportEvent(this.activity, "clickTopRecChn");
            this.clickChannel("newsContentTop");
        }

    }

    /**
     * When offline, only a toast is shown. BookItem content goes to followMedia and
     * NewsSourceContent to followNewsSource; other types do nothing.
     */
    public void onFollowClick() {
        if (this.contentProvider != null) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showToast(HipuApplication.getInstanceApplication().getResources().getString(R.string.network_disconnected), false);
            } else {
                Content content = this.contentProvider.getContent();
                if (content instanceof BookItem) {
                    BookItem bookItem = (BookItem)content;
                    this.followMedia(bookItem);
                } else if (content instanceof NewsSourceContent) {
                    NewsSourceContent mediaContent = (NewsSourceContent)content;
                    this.followNewsSource(mediaContent);
                }
            }

        }
    }

    /**
     * Only NewsSourceContent can be unfollowed, and the offline toast matches onFollowClick.
     */
    public void onUnfollowClick() {
        if (this.contentProvider != null) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showToast(HipuApplication.getInstanceApplication().getResources().getString(R.string.network_disconnected), false);
            } else {
                Content content = this.contentProvider.getContent();
                if (content instanceof NewsSourceContent) {
                    NewsSourceContent mediaContent = (NewsSourceContent)content;
                    this.unfollowNewsSource(mediaContent);
                }

            }
        }
    }

    /**
     * There are three cases. An already pinned item behaves like onSourceClick. An item the store
     * reports as subscribed but not yet pinned is pinned, redrawn and has its count bumped
     * locally, with no request. Otherwise a subscribe request is sent, with progress shown until
     * the callback.
     */
    private void followMedia(final BookItem bookItem) {
        boolean go = bookItem.pinnedFlag || ChannelGroupManager.getInstance().isSubscribed(bookItem.toChannel());
        if (go) {
            if (!bookItem.pinnedFlag) {
                bookItem.pinnedFlag = true;
                this.updateContent(bookItem, true);
                this.increaseSubscriberCount(bookItem);
            } else {
                this.onSourceClick();
            }
        } else {
            if (this.toolBarView != null) {
                this.toolBarView.showProgress();
            }

            Channel bookChannel = bookItem.toChannel();
            String groupId = null;
            // The group id comes only from a NewsActivity host; elsewhere it stays null and is
            // passed on as null.
            if (this.activity instanceof NewsActivity) {
                groupId = ((NewsActivity)this.activity).currentGroupId;
                String groupFrom = ((NewsActivity)this.activity).currentGroupFromId;
            }

            ChannelGroupManager.getInstance().subscribeChannel(groupId, bookChannel, "newsSourceCard", ChannelGroupManager.getInstance().getChannelStatus(groupId), new ChannelGroupManager.ChannelResultListener() {
                @Override
                public void onResult(int result, Channel newChannel) {
                    if (CommentToolBarPresenter.this.activity != null) {
                        // On success with a channel, the first pin stores the returned channel id
                        // as bookId, bumps the count and posts a ChannelChangeEvent. The item is
                        // redrawn whatever the result.
                        if (result == 0 && newChannel != null) {
                            if (!bookItem.pinnedFlag) {
                                bookItem.pinnedFlag = true;
                                bookItem.bookId = newChannel.channelId;
                                CommentToolBarPresenter.this.increaseSubscriberCount(bookItem);
                                String actionSrc = CommentToolBarPresenter.this.contentProvider != null ? CommentToolBarPresenter.this.contentProvider.getContentId() : "";
                                FollowChecker.check(CommentToolBarPresenter.this.activity, newChannel, null);
                                EventBus.getDefault().post(new ChannelChangeEvent(newChannel.channelId, newChannel.name, true));
                            }

                            if (CommentToolBarPresenter.this.toolBarView != null) {
                                CommentToolBarPresenter.this.toolBarView.onActionSuccess();
                            }
                        } else if (CommentToolBarPresenter.this.toolBarView != null) {
                            CommentToolBarPresenter.this.toolBarView.onActionFailure();
                        }

                        CommentToolBarPresenter.this.updateContent(bookItem, true);
                    }
                }
            });
            // This stat is sent as soon as the request is made, before its result is known.
            this.createChannel("newsContentTop", "news");
        }
    }

    /**
     * Adds one to a count text made of an integer followed by 人订阅, so 12人订阅 becomes 13人订阅. Texts
     * that contain 万, lack that suffix, or have a prefix that does not parse as an int are left
     * unchanged.
     */
    private void increaseSubscriberCount(BookItem bookItem) {
        if (!TextUtils.isEmpty(bookItem.bookCount)) {
            String count = bookItem.bookCount;
            if (!TextUtils.isEmpty(count) && !count.contains("万")) {
                int subscription = count.indexOf("人订阅");
                if (subscription == -1) {
                    return;
                }

                String content = count.substring(0, subscription);

                try {
                    int currentOldCount = Integer.parseInt(content);
                    count = currentOldCount + 1 + "人订阅";
                    bookItem.bookCount = count;
                } catch (Exception ignored) {
                }
            }

        }
    }

    /**
     * The page id needs the activity to be a HipuBaseAppCompatActivity; otherwise the cast throws.
     */
    private void clickChannel(String source) {
        if (this.contentProvider != null) {
            Channel channel = this.buildChannelInfo();
            if (null != channel) {
                Analytics.reportEventWithSource(null, "clickChannel", "newSourceCard");
                StatsReporter2.reportChannelClick(((HipuBaseAppCompatActivity)this.activity).getPageEnumId(), this.contentProvider.getType(), channel, null, null, this.contentProvider.getContentId(), ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, null);
            }
        }

    }

    /**
     * Reports channel creation with a fresh NewsItem that holds only the pv id and the client's
     * session id and user token.
     */
    private void createChannel(String source, String pvId) {
        if (this.contentProvider != null) {
            Channel channel = this.buildChannelInfo();
            if (null != channel) {
                NewsItem say = new NewsItem();
                say.pvId = pvId;
                say.sessionId = ClientInfoManager.getInstance().sessionId;
                say.userToken = ClientInfoManager.getInstance().userToken;
                StatsReporter2.reportChannelCreate(((HipuBaseAppCompatActivity)this.activity).getPageEnumId(), this.contentProvider.getType(), channel, say, null, this.contentProvider.getContentId(), null);
                Analytics.reportEventWithSource(this.activity, "createChannel", source);
            }
        }

    }

    /**
     * Returns null only when there is no provider. For content that is neither a BookItem nor a
     * NewsSourceContent it returns a Channel with unset fields, so callers' null checks still
     * pass.
     */
    private Channel buildChannelInfo() {
        Channel channel = null;
        if (this.contentProvider == null) {
            channel = null;
        } else {
            Content content = this.contentProvider.getContent();
            channel = new Channel();
            if (content instanceof BookItem) {
                BookItem newsContent = this.asNewsContent(content);
                if (newsContent != null) {
                    channel.channelId = newsContent.bookId;
                    channel.fromId = newsContent.fromId;
                    channel.name = newsContent.bookName;
                }
            } else if (content instanceof NewsSourceContent) {
                NewsSourceContent mediaContent = this.asMediaContent(content);
                if (mediaContent != null) {
                    channel.channelId = mediaContent.channelId;
                    channel.fromId = mediaContent.fromId;
                    channel.name = mediaContent.mediaName;
                }
            }
        }

        return channel;
    }

    /**
     * Does nothing if the source is already subscribed or the store has no g181 group; in the
     * second case no progress is shown either. The action source comes from a
     * HipuBasedCommentActivity host and is empty otherwise.
     */
    private void followNewsSource(final NewsSourceContent mediaContent) {
        if (!this.isFollowed(mediaContent)) {
            String actionSrc = this.activity instanceof HipuBasedCommentActivity ? ((HipuBasedCommentActivity)this.activity).getActionSrc() : "";
            ChannelGroup2 channelGroup = DataCenter.getInstance().getChannelStore().findGroup("g181");
            if (channelGroup != null) {
                if (this.toolBarView != null) {
                    this.toolBarView.showProgress();
                }

                ChannelGroupManager.getInstance().subscribeChannel(channelGroup.groupId, mediaContent.toChannelInfo(), actionSrc, ChannelGroupManager.getInstance().getChannelStatus(channelGroup.groupId), new ChannelGroupManager.ChannelResultListener() {
                    @Override
                    public void onResult(int result, Channel newChannel) {
                        if (CommentToolBarPresenter.this.activity != null) {
                            // On success, the returned channel id replaces the content's, so later
                            // isFollowed and toChannelInfo calls use the subscribed channel.
                            if (result == 0) {
                                EventBus.getDefault().post(new ChannelChangeEvent(newChannel.channelId, newChannel.name, true));
                                if (CommentToolBarPresenter.this.toolBarView != null) {
                                    CommentToolBarPresenter.this.toolBarView.onActionSuccess();
                                }

                                mediaContent.channelId = newChannel.channelId;
                                FollowChecker.check(CommentToolBarPresenter.this.activity, newChannel, null);
                            } else if (CommentToolBarPresenter.this.toolBarView != null) {
                                CommentToolBarPresenter.this.toolBarView.onActionFailure();
                            }

                            if (CommentToolBarPresenter.this.toolBarView != null) {
                                mediaContent.followed = true;
                                CommentToolBarPresenter.this.toolBarView.updateContent(mediaContent, true);
                            }
                        }
                    }
                });
                // Style 1 sends the create-channel stat. Style 7 sends a StatEvent with the news
                // item's doc id and sub topic, or empty strings when there is no news item. Other
                // styles send no stat.
                if (this.newsStyle == 1) {
                    this.createChannel("newsContentTop", "picture_gallery");
                } else if (this.newsStyle == 7) {
                    (new StatEvent.StatEventBuilder(301)).setCategory(34).setAction(124).setContentId(this.contentProvider.getData() == null ? "" : this.contentProvider.getData().docId).setItemId(mediaContent.id).setSource(mediaContent.fromId).setSummary(mediaContent.mediaName).setExtra(this.contentProvider.getData() == null ? "" : this.contentProvider.getData().subTopic).report();
                }
            }
        }

    }

    /**
     * Acts only when the source is subscribed and the g181 group exists, the reverse of
     * followNewsSource.
     */
    private void unfollowNewsSource(final NewsSourceContent mediaContent) {
        if (this.isFollowed(mediaContent)) {
            ChannelGroup2 channelGroup = DataCenter.getInstance().getChannelStore().findGroup("g181");
            if (channelGroup != null) {
                if (this.toolBarView != null) {
                    this.toolBarView.showProgress();
                }

                ChannelGroupManager.getInstance().unsubscribeChannel(channelGroup.groupId, mediaContent.toChannelInfo(), new ChannelGroupManager.ResultCodeListener() {
                    @Override
                    public void onResult(int result) {
                        if (CommentToolBarPresenter.this.activity != null) {
                            if (result == 0) {
                                if (CommentToolBarPresenter.this.toolBarView != null) {
                                    CommentToolBarPresenter.this.toolBarView.onActionSuccess();
                                }

                                // After unsubscribing, channelId goes back to fromId, so
                                // toChannelInfo again describes the plain source.
                                mediaContent.channelId = mediaContent.fromId;
                            } else if (CommentToolBarPresenter.this.toolBarView != null) {
                                CommentToolBarPresenter.this.toolBarView.onActionFailure();
                            }

                            if (CommentToolBarPresenter.this.toolBarView != null) {
                                mediaContent.followed = false;
                                CommentToolBarPresenter.this.toolBarView.updateContent(mediaContent, true);
                            }
                        }
                    }
                });
                if (this.newsStyle == 1) {
                    this.createChannel("newsContentTop", "picture_gallery");
                } else if (this.newsStyle == 7) {
                    (new StatEvent.StatEventBuilder(301)).setCategory(34).setAction(124).setContentId(this.contentProvider.getData() == null ? "" : this.contentProvider.getData().docId).setItemId(mediaContent.id).setSource(mediaContent.fromId).setSummary(mediaContent.mediaName).report();
                }
            }
        }

    }

    /**
     * The read state is refreshed before drawing so the view sees flags the store already knows.
     */
    private void updateContent(Content content, boolean showToast) {
        this.updateReadState(content);
        if (this.toolBarView != null) {
            this.toolBarView.updateContent(content, showToast);
        }

    }

    /**
     * Only ever sets flags to true and never clears them. A BookItem the store reports as
     * subscribed gets pinnedFlag true, a followed NewsSourceContent gets followed true, and other
     * types are untouched.
     */
    private void updateReadState(Content content) {
        boolean go = false;
        if (content instanceof BookItem) {
            BookItem newsContent = (BookItem)content;
            go = newsContent != null && (newsContent.pinnedFlag || ChannelGroupManager.getInstance().isSubscribed(newsContent.toChannel()));
            if (go) {
                newsContent.pinnedFlag = true;
            }
        } else if (content instanceof NewsSourceContent) {
            NewsSourceContent mediaContent = (NewsSourceContent)content;
            go = mediaContent != null && (mediaContent.followed || this.isFollowed(mediaContent));
            if (go) {
                mediaContent.followed = true;
            }
        }

    }

    /**
     * Null gives false without asking the store.
     */
    private boolean isFollowed(NewsSourceContent mediaContent) {
        return mediaContent == null ? false : ChannelGroupManager.getInstance().isSubscribed(mediaContent.toChannelInfo());
    }

    /**
     * Each as* helper casts when the type matches and returns null otherwise, so views can pass
     * any Content and test the result for null.
     */
    public BookItem asNewsContent(Content content) {
        return content instanceof BookItem ? (BookItem)content : null;
    }

    public TextToolBarData asTextContent(Content content) {
        return content instanceof TextToolBarData ? (TextToolBarData)content : null;
    }

    public WebContent asContent(Content content) {
        return content instanceof WebContent ? (WebContent)content : null;
    }

    public NewsSourceContent asMediaContent(Content content) {
        return content instanceof NewsSourceContent ? (NewsSourceContent)content : null;
    }

    public EmptyContent asEmptyContent(Content content) {
        return content instanceof EmptyContent ? (EmptyContent)content : null;
    }
}
