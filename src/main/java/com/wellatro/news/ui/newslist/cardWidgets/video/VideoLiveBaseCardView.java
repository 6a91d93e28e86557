/*
 * Base for live-video cards in the news list, built on LinearLayout. It fills a shared cover
 * image, title and stats row from a CardItem, and routes clicks to a VideoCardPresenter3. The
 * constructor runs initialize, which calls the subclass's initPanels to inflate the layout and
 * then setup, which finds the shared views and calls initSubViews. setItemData stores the card,
 * rewrites a relative url and calls refresh: bindViews fills the shared views and bindData fills
 * the subclass's own views. Playback, detail and feedback calls all go through actionHelper, set
 * by setVideoCardViewActionHelper; while it is null those calls do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.EventBus;

import unnamed.ReadStatusManager;
import unnamed.CardItem;
import unnamed.FeedItem;
import unnamed.ShortVideoTabEvent;
import unnamed.DislikePopup;
import unnamed.ArticleCard2;
import unnamed.VideoCard;
import unnamed.VideoCardPresenter3;
import unnamed.TextFormatter;
import unnamed.SkinResources;
import unnamed.ToastUtils;
import unnamed.DensityHelper;
import unnamed.AppSettings;
import unnamed.DisplayUtil;
import unnamed.NetworkUtils;
import unnamed.PrefHelper;
import unnamed.NightModeManager;
import unnamed.VideoPlayerManager2;
import unnamed.ArticleItem;

/**
 * 首页新闻列表视频直播的摘要流card
 */
@NBSInstrumented
abstract public class VideoLiveBaseCardView<Card extends ArticleCard2> extends LinearLayout implements View.OnClickListener, VideoCard<Card> {

    public int cardTypeCode = 49;

    protected Context context;

    /**
     * Copied from setItemData and also written into the card, which is where the click paths later
     * read it.
     */
    protected boolean autoPlay;
    /**
     * List position handed to the presenter by startPlay; stays 0 until setItemData runs.
     */
    protected int position = 0;
    protected int displayMode = 1;

    protected TextView titleView;
    protected TextView durationView;
    protected View titleBackground;
    protected ImageView recommendTagView;

    // video
    protected YdNetworkImageView largeImageView;
    protected ImageView playButton;

    // card data
    protected CardItem itemData;
    protected Card card;
    /**
     * Copied from the card in setItemData; subclasses report it with feedback events.
     */
    protected String channelId = null;

    /**
     * Presenter that starts inline playback, opens detail and takes dislike feedback; each call on
     * it is behind a null check.
     */
    protected VideoCardPresenter3 actionHelper;
    protected String cardSource = "videolive";
    /**
     * Not every layout has this view, so bindViews checks it for null.
     */
    protected View middleDivider;

    public VideoLiveBaseCardView(Context context) {
        super(context);
        initialize(context);
    }
    public VideoLiveBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public VideoLiveBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Order matters: initPanels must inflate the layout before setup looks up children by id, or
     * findViews gets null and fails on its first setOnClickListener.
     */
    private void initialize(Context context) {
        this.context = context;
        initPanels();
        setup();
    }

    @Override
    public ImageView getVideoImageView(){
        return largeImageView;
    }
    @Override
    public ImageView getPlayButton(){
        return playButton;
    }

    /**
     * @param position ListView 中的位置
     */
    public void setItemData(@NonNull CardItem itemData, int position, boolean showBottomLine, int displayMode,
                            boolean autoPlay) {
        // itemData and itemData.data must be non-null, and data must be an ArticleCard2, or the
        // cast or the following field access throws.
        this.position = position;
        this.autoPlay = autoPlay;
        this.itemData = itemData;
        this.card = (Card) this.itemData.data;
        this.card.autoPlay = autoPlay;
        this.channelId = this.card.channelId;
        this.displayMode = displayMode;
        // A non-empty url without an http prefix is treated as relative and gets a fixed base
        // prepended; https urls also start with "http" and are left alone. The card is changed in
        // place, so binding the same card again does not prefix it twice.
        if (!TextUtils.isEmpty(card.url) && !card.url.startsWith("http")) {
            card.url = "http://s.go2yd.com/c/" + card.url;
        }
        // Runs last because bindViews and bindData read the card fields set above.
        refresh();
    }

    public void setVideoCardViewActionHelper(VideoCardPresenter3 actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * Runs from the superclass constructor, before the subclass's field initializers; fields
     * assigned here must have no initializers, or those would reset them after this returns.
     */
    protected abstract void initPanels();

    /**
     * 设置数据
     */
    protected void refresh() {
        bindViews();
        bindData();
    }

    /**
     * Runs after bindViews on every refresh, so the shared views are already filled.
     */
    protected abstract void bindData();

    /**
     * Called once, after findViews, so the shared view fields are already set.
     */
    protected abstract void initSubViews();

    /**
     * 处理所有控件的显示
     */
    private void bindViews() {
        boolean hasLargeImage = !TextUtils.isEmpty(card.imageUrl) ;
        // An empty url hides the image view, so a reused view shows no image of the previous card.
        if (hasLargeImage) {
            largeImageView.setVisibility(View.VISIBLE);
            // Asks for a 960x540 (16:9) image for the cover.
            largeImageView.setCustomizedImageSize(960, 540);
            largeImageView.setImageUrl(card.imageUrl, 5, false);
        } else {
            largeImageView.setVisibility(View.GONE);
        }
        //标题
        titleView.setTextSize(DisplayUtil.getTitleFontSize());
        // An empty title clears the previous text.
        if (!TextUtils.isEmpty(card.title)) {
            // The display title goes through applyColorSpans so segments marked with zero-width
            // spaces show in the skin's primary color.
            titleView.setText(applyColorSpans(VideoCardPresenter3.getDisplayTitle(card)));
        } else {
            titleView.setText("");
        }
        //updata durationView
        String source = TextFormatter.format(card.playCount, 'W');
        String time = TextFormatter.formatDuration(card.duration);
        boolean isEye = false;
        // Examples: play count "1.2W" and length "03:25" give "1.2W | 03:25" with the eye icon. Length only gives "03:25"
        // without the icon. Count only gives "1.2W" with the icon. Neither gives null, and the view
        // is hidden.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(time)) {
            source = source + " | " + time;
            isEye = true;
        } else if (TextUtils.isEmpty(source)) {
            if (!TextUtils.isEmpty(time)) {
                source = time;
            } else {
                source = null;
            }
        } else {
            isEye = true;
        }
        durationView.setText(source);
        durationView.setVisibility(TextUtils.isEmpty(source) ? GONE : VISIBLE);
        // The icon and its 4dp gap are set or cleared on every bind, so a reused view never keeps
        // the eye from an earlier card.
        int icon = isEye ? R.drawable.theme_kuaishou_eye : 0;
        durationView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        int pad = isEye ? DensityHelper.dpToPx(4.0f) : 0;
        durationView.setCompoundDrawablePadding(pad);

        // itemData.hideDivider decides visibility when the layout has the divider.
        if (null != middleDivider) {
            if (itemData.hideDivider) {
                middleDivider.setVisibility(GONE);
            } else {
                middleDivider.setVisibility(VISIBLE);
            }
        }
        if(recommendTagView != null){
            // INVISIBLE rather than GONE keeps the tag's space, so the row does not shift between
            // recommended and ordinary cards.
            recommendTagView.setVisibility(card.recommended?VISIBLE:INVISIBLE);
        }
    }

    protected boolean isRead() {
        // Read state is keyed by the original doc id when the card has one, otherwise by docId.
        String id = card.hasOriginalDocId() ? card.getOriginalDocId() : card.docId;
        return ReadStatusManager.getInstance().isRead(id);
    }

    /**
     * Picks one of four colors from read state and night mode; a null view is ignored.
     */
    protected void setTitleColor(TextView titleView, boolean readed) {
        if (titleView == null) {
            return;
        }

        if (readed) {
            if (this.getNightMode()) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (this.getNightMode()) {
                titleView.setTextColor(getResources().getColor(R.color.title_text_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.title_text));
            }
        }

    }


    protected boolean getNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }

    protected void setup() {
        findViews();
        initSubViews();
    }

    /**
     * Apart from middleDivider and recommendTagView, every view looked up here must exist in the
     * layout, since it is used without a null check.
     */
    private void findViews() {
        middleDivider = findViewById(R.id.middleDivider);
        titleView = (TextView) findViewById(R.id.video_title);
        titleView.setOnClickListener(this);
        largeImageView = (YdNetworkImageView) findViewById(R.id.large_image);
        largeImageView.setOnClickListener(this);
        playButton = (ImageView)findViewById(R.id.video_play_button);
        durationView = (TextView) findViewById(R.id.video_duration);
        playButton.setOnClickListener(this);
        titleBackground = findViewById(R.id.title_background);

        // One-shot listener: after the image is measured, the title backdrop gets 35% of its
        // height (a 540px image gives 189px), and the listener removes itself so later layouts
        // skip this work.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                params.height = (int)(largeImageView.getHeight() *0.35);
                titleBackground.setLayoutParams(params);
                // The removal method was renamed in API 16; older devices need the deprecated
                // name.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }else{
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        recommendTagView = (ImageView) findViewById(R.id.ivRecommandTag);

    }


    /**
     * The play button always tries to play, the image only when the card has a video id, and a
     * title tap opens detail through resetPlayback.
     */
    @Override
    public void onClick(View v) {
        // Tracing hooks bracket the whole handler; the exit call must be reached on every path.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.video_play_button:{
                playVideo();
                break;
            }
            case R.id.large_image:
                if (card != null && null != card.videoId) {
                    playVideo();
                }
                break;
            case R.id.video_title:
                resetPlayback();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void resetPlayback() {
        // With no card bound it falls back to stream position 1 and no autoplay.
        openDetail(null == card ? 1 : card.getVideoType(),card == null ? false : card.autoPlay);
    }

    /**
     * Offline, a toast is shown and nothing else happens. Cards flagged openDetailDirectly go
     * straight to detail. A live card whose video is not the player's current one starts inline
     * playback and posts a ShortVideoTabEvent on the default EventBus; anything else opens detail.
     */
    protected void playVideo() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showTextToast(getResources().getString(R.string.network_disconnected), false);
            return;
        }
        //直接跳转时,直接进入新的媒体页面.
        if (null != card && card.openDetailDirectly) {
            openDetail(card.getVideoType(),card.autoPlay);
            return;
        }
        if (card != null) {
            if (isLiveCard() && !VideoPlayerManager2.getInstance().isCurrentKeyword(card.videoId, false)) {
                startPlay(false);
                EventBus.getDefault().post(new ShortVideoTabEvent());
            } else {
                openDetail(card.getVideoType(),card.autoPlay);
            }
        }
    }

    @Override
    public Card getCard() {
        return card;
    }

    /**
     * beforePlay runs first so subclasses can prepare their views; the presenter then gets this
     * view and the stored position.
     */
    public void startPlay(boolean autoPlay) {
        beforePlay();
        if (null != actionHelper) {
            actionHelper.startPlaybackView(card, this, position, autoPlay);
        }
    }

    /**
     * Hook for subclasses; empty by default.
     */
    protected void beforePlay() {
    }

    /**
     * Plays silently only when all four hold: card unread, player not loading, network type named
     * "wifi" (case-insensitive), silent play enabled. card is read without a null check, so
     * setItemData must have run.
     */
    public void tryAutoPlay() {
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName());

        String id = card.hasOriginalDocId() ? card.getOriginalDocId() : card.docId;
        boolean isRead = ReadStatusManager.getInstance().isRead(id);

        if (!isRead && !VideoPlayerManager2.getInstance().isLoading() && isWifi && isSilentPlayEnabled()) {
            startPlay(true);
        }
    }

    private boolean isSilentPlayEnabled() {
        // A stored 0 turns silent play off outright; any other value, including the -1 default
        // when unset, defers to AppSettings.isSilent().
        return PrefHelper.getInt("homepage_video_silent_play", -1) == 0 ? false : AppSettings.getInstance().isSilent();
    }

    /**
     * Subclasses override this to add effects before the presenter opens the card.
     */
    protected void openDetail(int streamPosition, boolean autoPlay) {
        if (null != actionHelper) {
            actionHelper.startPlayback(card, this, streamPosition,false);
        }
    }


    /**
     * Passes this view as the card's view; subclasses add reporting after this call.
     */
    protected void dispatchPanelAction(DislikePopup.DislikeReason actionData) {
        if (null != actionHelper) {
            actionHelper.handleFeedback(this, card, actionData);
        }
    }

    protected boolean isLiveCard() {
        // Live means video type 0 or card type 26; playVideo uses this to choose inline play over
        // the detail page.
        return card.getVideoType() == 0 || card.type == 26;
    }

    /**
     * 为两个零宽空格(\u200B)之间的文本(含零宽空格)增加前景色
     */
    protected CharSequence applyColorSpans(String text) {
        // Returns the text unchanged when it is empty or has no zero-width space, so no span
        // builder is created.
        if (TextUtils.isEmpty(text) || text.indexOf(0x200B) < 0) {
            return text;
        }
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        int index = 0;
        int max = text.length();
        // This is a color resource id, resolved through the application's resources for each span.
        int colorValue = SkinResources.getInstance().getPrimaryColor();
        // Each marker pair, e.g. at indices 3 and 8, gets one span over 3..8 inclusive (end + 1 =
        // 9 is exclusive); scanning resumes after the closing marker, and an unpaired last marker
        // stays uncolored.
        while (index < max) {
            int start = text.indexOf(0x200B, index);
            if (start == -1) {
                break;
            }
            int end = text.indexOf(0x200B, start + 1);
            if (end == -1) {
                break;
            }
            index = end + 1;
            s.setSpan(new ForegroundColorSpan(HipuApplication.getInstanceApplication().getResources().getColor(colorValue)), start, end + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

}
