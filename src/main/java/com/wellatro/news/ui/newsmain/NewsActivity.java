package com.wellatro.news.ui.newsmain;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;
import com.wellatro.video.view.FloatView;

import java.util.List;

import unnamed.ArticleActionUtils;
import unnamed.ArticleCard2;
import unnamed.BookItem;
import unnamed.CommentToolBarPresenter;
import unnamed.ContentToolbarInitManager;
import unnamed.DataManager;
import unnamed.DocContentRequest;
import unnamed.FavoriteManager;
import unnamed.FavoriteParams;
import unnamed.NewsItem;
import unnamed.NewsRelatedModule;
import unnamed.PushMeta;
import unnamed.RelatedVideoHelper;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.VideoCardFragment;
import unnamed.VideoPlayerManager2;
import unnamed.WebProfiler;
import unnamed.WebViewCard;

/**
 * The article screen: shows a document, given as "newsData" or by "docid", with its comments.
 */
public class NewsActivity extends HipuBasedCommentActivity {

    /**
     * Source type of an article opened from a news push.
     */
    public static final int SOURCE_TYPE_NEWS_PUSH = 11;

    public NewsRelatedContract.Presenter mRelatedPresenter;
    public String mChannelId;
    public String mKeyword;
    /**
     * True for a video opened from a push.
     */
    public boolean mIsPushVideo;
    public boolean isVideoTitleVisible;
    /**
     * The view the video moves out of when it starts floating.
     */
    public View mSwitcher;
    protected String actionSrc;
    private PushMeta pushMeta;
    public ContentContainer mContentView;
    private WebViewCard webViewCard;
    private final WebProfiler webProfiler = new WebProfiler();
    private CommentToolBarPresenter toolBarPresenter;
    private ContentToolbarInitManager toolbarInitManager;
    /**
     * A font size picked in the more sheet or the font dialog restyles the shown page at once.
     */
    private final BroadcastReceiver fontSizeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (webViewCard.item != null) {
                webViewCard.updateFontSize();
            }
        }
    };

    /**
     * Told by the comment list of this screen.
     */
    public interface Callback {
    }

    public static void launchActivity(Activity activity, NewsItem item, int position, int sourceType, String channelId,
                                      String keywords, String wordId, NewsItem.PageType pageType, int fromPageId,
                                      Bundle extra, String actionSrc) {
        Intent intent = createIntent(activity, position, sourceType, channelId, keywords, wordId, pageType, fromPageId,
                extra, actionSrc);
        intent.putExtra("newsData", item);
        intent.putExtra("docid", item.docId);
        intent.putExtra("logmeta", item.logMeta);
        intent.putExtra("impid", item.impId);
        activity.startActivity(intent);
    }

    public static void launchActivity(Activity activity, String docId, int position, int sourceType, String channelId,
                                      String keywords, String wordId, String logMeta, String impId,
                                      NewsItem.PageType pageType, int fromPageId, Bundle extra) {
        activity.startActivity(createIntent(activity, docId, position, sourceType, channelId, keywords, wordId, logMeta,
                impId, pageType, fromPageId, extra, null));
    }

    public static void launchActivity(Activity activity, String docId, int position, int sourceType, String channelId,
                                      String keywords, String wordId, String logMeta, String impId,
                                      NewsItem.PageType pageType, int fromPageId, String refer, String actionSrc) {
        Intent intent = createIntent(activity, docId, position, sourceType, channelId, keywords, wordId, logMeta, impId,
                pageType, fromPageId, null, actionSrc);
        intent.putExtra("refer", refer);
        activity.startActivity(intent);
    }

    /**
     * As above, with the finer source of the action (where within actionSrc it was taken).
     */
    public static void launchActivity(Activity activity, String docId, int position, int sourceType, String channelId,
                                      String keywords, String wordId, String logMeta, String impId,
                                      NewsItem.PageType pageType, int fromPageId, String refer, String actionSrc,
                                      String actionSource) {
        Intent intent = createIntent(activity, docId, position, sourceType, channelId, keywords, wordId, logMeta, impId,
                pageType, fromPageId, null, actionSrc);
        intent.putExtra("refer", refer);
        intent.putExtra("action_source", actionSource);
        activity.startActivity(intent);
    }

    /**
     * Intent that opens the pushed document; the push also gives its type, source and extra data.
     */
    public static Intent generateLaunchIntentForPushNews(Context context, String pushId, String docId, String docType,
                                                         String docSource, String docExtra) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("pushId", pushId);
        intent.putExtra("source_type", SOURCE_TYPE_NEWS_PUSH);
        intent.putExtra("doc_type", docType);
        intent.putExtra("doc_source", docSource);
        intent.putExtra("doc_extra", docExtra);
        return intent;
    }

    private static Intent createIntent(Context context, String docId, int position, int sourceType, String channelId,
                                       String keywords, String wordId, String logMeta, String impId,
                                       NewsItem.PageType pageType, int fromPageId, Bundle extra, String actionSrc) {
        Intent intent = createIntent(context, position, sourceType, channelId, keywords, wordId, pageType, fromPageId,
                extra, actionSrc);
        intent.putExtra("docid", docId);
        intent.putExtra("logmeta", logMeta);
        intent.putExtra("impid", impId);
        return intent;
    }

    private static Intent createIntent(Context context, int position, int sourceType, String channelId, String keywords,
                                       String wordId, NewsItem.PageType pageType, int fromPageId, Bundle extra,
                                       String actionSrc) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("wordId", wordId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("from_page", fromPageId);
        if (extra != null) {
            intent.putExtra("extra_info", extra);
        }
        intent.putExtra("actionSrc", actionSrc);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        mContentView = (ContentContainer) findViewById(R.id.content_container);
        NewsContentView contentView = mContentView.getNewsContentView();
        webViewCard = new WebViewCard(contentView.getWebView(), contentView, isPush());
        CommentRecyclerView commentView = contentView.getCommentView();
        commentView.setLayoutManager(new LinearLayoutManager(this));
        commentView.init(this, (NewsItem.PageType) getIntent().getSerializableExtra("pageType"));
        setCommentListView(commentView);
        // The title bar with the more button, until the document's detail names another bar.
        toolBarPresenter = new CommentToolBarPresenter(this);
        toolBarPresenter.register();
        toolBarPresenter.setNewsStyle(5);
        toolbarInitManager = new ContentToolbarInitManager(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(fontSizeReceiver,
                new IntentFilter("com.hipu.wellatro.news_activity.font_size_changed"));
        openDocument(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openDocument(intent);
    }

    private void openDocument(Intent intent) {
        NewsItem item = (NewsItem) intent.getSerializableExtra("newsData");
        mCard = item;
        mDocId = item != null ? item.docId : intent.getStringExtra("docid");
        mChannelId = intent.getStringExtra("channelid");
        mKeyword = intent.getStringExtra("keywords");
        actionSrc = intent.getStringExtra("actionSrc");
        pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        mIsPushVideo = isPush() && intent.getSerializableExtra("pageType") == NewsItem.PageType.Video;
        if (mCard != null && mCard.isLoaded()) {
            showDocument(mCard);
        } else {
            fetchDocContent();
        }
    }

    /**
     * Loads the whole document by its id and shows it.
     */
    public void fetchDocContent() {
        if (TextUtils.isEmpty(mDocId)) {
            return;
        }
        new DocContentRequest(new DocumentListener()).startsWithDigit(mDocId).withAllFields().waitUntilReady();
    }

    private void showDocument(NewsItem item) {
        mCard = item;
        mDocId = item.docId;
        NewsContentView contentView = mContentView.getNewsContentView();
        CommentRecyclerView commentView = contentView.getCommentView();
        if (mRelatedPresenter == null) {
            DataManager.getInstance().getActivityInjector(new NewsRelatedModule(commentView, item)).inject(this);
        }
        mRelatedPresenter.setDocument(item);
        commentView.setPresenter(mRelatedPresenter);
        commentView.setNewsData(item, item.displayTitle, true);
        commentView.adapter.setContentViewListener(new NewsContentView.AdJsonListener() {
            @Override
            public void onAdJsonLoaded(String adJson) {
                webViewCard.setBottomAd(adJson);
            }
        });
        webViewCard.bind(this, item, actionSrc);
        toolbarInitManager.onContentShown(contentView, item, null);
        showVideoCard(item);
        if (getIntent().getBooleanExtra("scroll_to_comment", false)) {
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    mContentView.scrollToComment();
                }
            });
        }
    }

    /**
     * A video page plays its video on top, in a VideoCardFragment whose helper plays the related
     * videos after it; a later document of the page (the next related video) plays in that card.
     */
    private void showVideoCard(NewsItem item) {
        if (getIntent().getSerializableExtra("pageType") != NewsItem.PageType.Video || !(item instanceof ArticleCard2)) {
            return;
        }
        VideoCardFragment shown = (VideoCardFragment) getSupportFragmentManager().findFragmentById(R.id.video_card_container);
        if (shown != null) {
            if (shown.card != item && shown.getView() != null) {
                // The queue is the new document's related videos, which its new comment list loads.
                shown.getPresenter().setVideos(null);
                shown.setCoverView((ImageView) shown.getView().findViewById(R.id.video_image_view));
                shown.setCard(item);
                shown.updateDisplay();
                mContentView.getNewsContentView().getCommentView().adapter.setRelatedListener(shown.getPresenter()::setVideos);
            }
            return;
        }
        FloatView floatView = (FloatView) findViewById(R.id.float_video_view);
        final RelatedVideoHelper helper = new RelatedVideoHelper.Builder().setActivity(this).setFloatView(floatView)
                .setPanelView(findViewById(R.id.video_card_container)).setLabelView(findViewById(R.id.next_label))
                .setVideo(item).build();
        helper.ensureController();
        helper.attachListeners();
        mContentView.getNewsContentView().getCommentView().adapter.setRelatedListener(helper::setVideos);
        VideoCardFragment fragment = VideoCardFragment.newInstance(mSourceType, item);
        fragment.setFloatView(floatView);
        fragment.setPresenter(helper);
        // The card stays on top of the page, so its video's title is always in sight.
        isVideoTitleVisible = true;
        findViewById(R.id.video_card_container).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().add(R.id.video_card_container, fragment).commit();
    }

    /**
     * Shows a video picked from the related list (or switched to automatically) in this screen.
     */
    public void loadRecommendedVideo(NewsItem item, String actionSrc) {
        if (item == null) {
            return;
        }
        if (actionSrc != null) {
            this.actionSrc = actionSrc;
        }
        showDocument(item);
    }

    /** The more sheet's Refresh loads the shown document again. */
    @Override
    public void onRefresh(View v) {
        fetchDocContent();
    }

    /** A comment or reply sent from this page shows in the comments at once. */
    @Override
    public void onSendFinish(Intent intent) {
        mContentView.getNewsContentView().getCommentView().adapter.notifyDataSetChanged();
    }

    @Override
    protected void onNightModeChanged(boolean night) {
        super.onNightModeChanged(night);
        webViewCard.applyNightMode();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fontSizeReceiver);
        toolBarPresenter.unregister();
        webViewCard.release();
        super.onDestroy();
    }

    public WebProfiler getWebProfiler() {
        return webProfiler;
    }

    /**
     * The bar's back button.
     */
    @Override
    public void onBack(View view) {
        finish();
    }

    /** The device's Back in full screen goes to the video card's player, as the player's own Back does. */
    @Override
    public void onBackPressed() {
        VideoCardFragment video = (VideoCardFragment) getSupportFragmentManager().findFragmentById(R.id.video_card_container);
        if (video != null && VideoPlayerManager2.getInstance().isFullScreen()) {
            video.getPresenter().getController().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void onCommentClicked(View v) {
        mContentView.scrollToComment();
    }

    public void onLikeClicked(View v) {
        if (mCard != null) {
            ArticleActionUtils.like(this, mCard, actionSrc, mChannelId, 0, v != null ? v : mContentView, null, 0);
        }
    }

    /**
     * Header that the page gives for a document shown without one of its own.
     */
    public void setHeader(String title, String source, String date) {
        setToolbarTitleText(title);
    }

    /**
     * Header for a document of a followed source (the page gives the source as a book item).
     */
    public void setHeader(BookItem book) {
        setToolbarTitleText(book.bookName);
    }

    /**
     * Saves the text the reader picked in the page as a favourite of this document.
     */
    public void contextMenuFavourite(String message) {
        FavoriteParams params = new FavoriteParams();
        params.itemId = mDocId;
        params.content = message;
        params.source = actionSrc;
        new FavoriteManager(this, null).addFavorite(params);
    }

    /**
     * A gallery in the page lets the reader close the screen by swiping towards these sides.
     */
    public void setSwipeFromRecommendedGallery(final boolean left, final boolean right) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setSwipeBackEnable(left || right);
                setSwipeEdgeTracking((left ? 1 : 0) | (right ? 2 : 0));
            }
        });
    }

    /**
     * The reader has reached the recommendations: the toolbar names the document.
     */
    public void showRecommendedToolbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCard != null) {
                    setToolbarTitleText(mCard.displayTitle);
                }
            }
        });
    }

    public void showBottomBarAndToolbar(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getToolbar() != null) {
                    getToolbar().setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Receives the whole document asked for by fetchDocContent.
     */
    private class DocumentListener implements RequestListener {
        @Override
        public void onResult(RequestResult result) {
            DocContentRequest request = (DocContentRequest) result;
            if (isFinishing() || !request.getHttpResult().isSuccessful() || !request.getResult().isSuccessful()) {
                return;
            }
            List<NewsItem> documents = request.getDocuments();
            if (documents != null && !documents.isEmpty() && TextUtils.equals(mDocId, documents.get(0).docId)) {
                showDocument(documents.get(0));
            }
        }

        @Override
        public void onCancel() {
        }
    }

    public String getDocId() {
        return mDocId;
    }

    public int getSourceType() {
        return mSourceType;
    }

    public boolean isFromPush() {
        return isPush();
    }

    public PushMeta getPushMeta() {
        return pushMeta;
    }

    /**
     * Turns swiping back out of the article on or off.
     */
    public void enableSwipe(boolean enable) {
        setSwipeBackEnable(enable);
    }

    @Override
    public String getActionSrc() {
        return actionSrc;
    }

    /**
     * Runnable that calls NewsActivity.onWriteComment(false) when run.
     */
    static class WriteCommentTask implements Runnable {
        final NewsActivity activity;

        WriteCommentTask(NewsActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.onWriteComment(false);
        }
    }
}
