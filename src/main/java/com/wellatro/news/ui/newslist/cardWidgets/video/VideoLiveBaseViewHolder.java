/*
 * Holder-based twin of the live-video card base, built on ItemViewHolder3. Its constructor lets
 * the superclass inflate the given layout, finds the shared views, then stores the presenter it is
 * given. bind stores the card, rewrites a relative url and calls refresh: bindViews fills the
 * cover, title and stats row, then bindSubViews lets the subclass fill its own views. The adapter
 * position replaces the stored position of the view-based version, both to decide the divider and
 * as the position handed to the presenter. Clicks, playback and dislike feedback follow the same
 * routes as in the view-based version.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.EventBus;

import unnamed.ReadStatusManager;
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
import unnamed.DisplayUtil;
import unnamed.NetworkUtils;
import unnamed.NightModeManager;
import unnamed.ItemViewHolder3;
import unnamed.VideoPlayerManager2;

/**
 * 首页新闻列表视频直播的摘要流card
 */
@NBSInstrumented
abstract public class VideoLiveBaseViewHolder<Card extends ArticleCard2> extends ItemViewHolder3<Card> implements View.OnClickListener, VideoCard<Card> {

    public int cardTypeCode = 49;

    protected TextView titleView;
    protected TextView durationView;
    protected View titleBackground;
    protected ImageView recommendTagView;

    // video
    protected YdNetworkImageView largeImageView;
    protected ImageView playButton;

    // card data
    protected Card card;

    /**
     * Given in the constructor; each call through it is skipped while it is null.
     */
    protected VideoCardPresenter3 actionHelper;
    protected String cardSource = "videolive";
    /**
     * Optional in the layout; bindViews checks it for null.
     */
    protected View middleDivider;

    /**
     * The superclass has already inflated the layout, so findViews can look up children at once;
     * subclasses find their own views after this constructor returns.
     */
    public VideoLiveBaseViewHolder(ViewGroup parent, @LayoutRes int layout, VideoCardPresenter3 actionHelper) {
        super(parent, layout);
        findViews();
        this.actionHelper = actionHelper;
    }

    private void findViews() {
        middleDivider = findView(R.id.middleDivider);
        titleView = (TextView) findView(R.id.video_title);
        titleView.setOnClickListener(this);
        largeImageView = (YdNetworkImageView) findView(R.id.large_image);
        largeImageView.setOnClickListener(this);
        playButton = (ImageView) findView(R.id.video_play_button);
        durationView = (TextView) findView(R.id.video_duration);
        playButton.setOnClickListener(this);
        titleBackground = findView(R.id.title_background);

        // Runs once after the cover is measured, sizing the title backdrop to 35% of its height
        // (e.g. 540px gives 189px), then unregisters itself; API 16 renamed the removal method.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                params.height = (int)(largeImageView.getHeight() *0.35);
                titleBackground.setLayoutParams(params);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }else{
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        recommendTagView = (ImageView) findView(R.id.ivRecommandTag);

    }

    @Override
    public ImageView getVideoImageView(){
        return largeImageView;
    }
    @Override
    public ImageView getPlayButton(){
        return playButton;
    }

    @Override
    public void bind(Card item) {
        // item must be non-null, since its fields are read right away.
        this.card = item;
        // A relative url gets a fixed base prepended; absolute http and https urls are kept, and
        // the change sticks to the card, so a rebind adds nothing.
        if (!TextUtils.isEmpty(card.url) && !card.url.startsWith("http")) {
            card.url = "http://s.go2yd.com/c/" + card.url;
        }
        refresh();
    }

    /**
     * 设置数据
     */
    protected void refresh() {
        // Shared views bind first so bindSubViews can rely on them.
        bindViews();
        bindSubViews();
    }

    protected abstract void bindSubViews();

    /**
     * 处理所有控件的显示
     */
    private void bindViews() {
        boolean hasLargeImage = !TextUtils.isEmpty(card.imageUrl) ;
        // An empty url hides the image and an empty title clears the text, so a recycled holder
        // shows nothing from the previous card.
        if (hasLargeImage) {
            largeImageView.setVisibility(View.VISIBLE);
            largeImageView.setCustomizedImageSize(960, 540);
            largeImageView.setImageUrl(card.imageUrl, 5, false);
        } else {
            largeImageView.setVisibility(View.GONE);
        }
        //标题
        titleView.setTextSize(DisplayUtil.getTitleFontSize());
        if (!TextUtils.isEmpty(card.title)) {
            // Marked segments of the display title get the skin's primary color through
            // applyColorSpans.
            titleView.setText(applyColorSpans(VideoCardPresenter3.getDisplayTitle(card)));
        } else {
            titleView.setText("");
        }
        //updata durationView
        String source = TextFormatter.format(card.playCount, 'W');
        String time = TextFormatter.formatDuration(card.duration);
        boolean isEye = false;
        // Example: count "3.5W" with no length gives "3.5W" with the eye icon; length "01:10"
        // alone gives "01:10" without it; neither hides the view.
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
        durationView.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
        // Icon and padding are reset on every bind so a recycled holder drops the previous card's
        // eye.
        int icon = isEye ? R.drawable.theme_kuaishou_eye : 0;
        durationView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        int pad = isEye ? DensityHelper.dpToPx(4.0f) : 0;
        durationView.setCompoundDrawablePadding(pad);

        if (null != middleDivider) {
            // The first row has no divider above it; every other row shows one.
            if (this.getAdapterPosition() == 0) {
                middleDivider.setVisibility(View.GONE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
        if(recommendTagView != null){
            // INVISIBLE keeps the tag's space so the row layout stays the same whether or not the
            // card is recommended.
            recommendTagView.setVisibility(card.recommended?View.VISIBLE:View.INVISIBLE);
        }
    }

    protected boolean isRead() {
        // Read state is keyed by the original doc id when present, otherwise by docId.
        String id = card.hasOriginalDocId() ? card.getOriginalDocId() : card.docId;
        return ReadStatusManager.getInstance().isRead(id);
    }

    /**
     * Chooses among four colors by read state and night mode; a null view is ignored.
     */
    protected void setTitleColor(TextView titleView, boolean readed) {
        if (titleView == null) {
            return;
        }

        if (readed) {
            if (this.isNightMode()) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (this.isNightMode()) {
                titleView.setTextColor(getResources().getColor(R.color.title_text_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.title_text));
            }
        }

    }


    protected boolean isNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }


    /**
     * The play button always tries to play, the image only when there is a video id, and the title
     * opens detail through resetPlayback; tracing hooks wrap the handler.
     */
    @Override
    public void onClick(View v) {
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
        // Without a card it falls back to stream position 1 and no autoplay.
        openDetail(card, null == card ? 1 : card.getVideoType(),card == null ? false : card.autoPlay);
    }

    /**
     * Shows a toast and stops when offline; openDetailDirectly cards open detail; live cards not
     * already current in the player play inline and post a ShortVideoTabEvent; other cards open
     * detail.
     */
    protected void playVideo() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showTextToast(getResources().getString(R.string.network_disconnected), false);
            return;
        }
        //直接跳转时,直接进入新的媒体页面.
        if (null != card && card.openDetailDirectly) {
            openDetail(card, card.getVideoType(),card.autoPlay);
            return;
        }
        if (card != null) {
            if (isLiveCard() && !VideoPlayerManager2.getInstance().isCurrentKeyword(card.videoId, false)) {
                startPlay(false);
                EventBus.getDefault().post(new ShortVideoTabEvent());
            } else {
                openDetail(card,card.getVideoType(),card.autoPlay);
            }
        }
    }

    @Override
    public Card getCard() {
        return card;
    }

    /**
     * The adapter position is read at play time, so moves made after binding are taken into
     * account.
     */
    public void startPlay(boolean autoPlay) {
        beforePlay();
        if (null != actionHelper) {
            actionHelper.startPlaybackView(card, this, getAdapterPosition(), autoPlay);
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void beforePlay() {
    }

    /**
     * The presenter opens the bound card; subclasses override this to add effects first.
     */
    protected void openDetail(Card item,int streamPosition, boolean autoPlay) {
        if (null != actionHelper) {
            actionHelper.startPlayback(card, this, streamPosition,false);
        }
    }

    /**
     * Passes itemView, since the holder itself is not a View.
     */
    protected void dispatchPanelAction(DislikePopup.DislikeReason actionData) {
        if (null != actionHelper) {
            actionHelper.handleFeedback(itemView, card, actionData);
        }
    }

    protected boolean isLiveCard() {
        // Live means video type 0 or card type 26.
        return card.getVideoType() == 0 || card.type == 26;
    }

    /**
     * 为两个零宽空格(\u200B)之间的文本(含零宽空格)增加前景色
     */
    protected CharSequence applyColorSpans(String text) {
        // Text that is empty or has no zero-width space comes back unchanged, without a span
        // builder.
        if (TextUtils.isEmpty(text) || text.indexOf(0x200B) < 0) {
            return text;
        }
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        int index = 0;
        int max = text.length();
        int colorValue = SkinResources.getInstance().getPrimaryColor();
        // Each marker pair, e.g. indices 2 and 6, colors 2..6 inclusive (end + 1 = 7 exclusive);
        // scanning restarts after the closer, and a lone trailing marker is left plain.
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
