/*
 * Base holder for live-video list cards. It looks up the shared video views once, sends their
 * clicks to itself, and on bind fills the image, title and duration before handing off to the
 * subclass's bindExtra. bind has to run first, because it stores the card, overwrites its source
 * from the tracker, prefixes a relative URL and records the channel id that subclasses read later.
 * The title background is sized from the image height after the first layout pass. Feedback goes
 * to a LiveRoomPresenter built from the same tracker given to the constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.os.Build;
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

import unnamed.ArticleCard2;
import unnamed.CardContext;
import unnamed.DisplayUtil;
import unnamed.DislikePopup;
import unnamed.ItemViewHolder3;
import unnamed.LiveRoomPresenter;
import unnamed.NightModeManager;
import unnamed.ReadStatusManager;
import unnamed.SkinResources;
import unnamed.TextFormatter;

@NBSInstrumented
public abstract class ZhiboVideoBaseCardViewHolder<Card extends ArticleCard2> extends ItemViewHolder3<Card> implements View.OnClickListener {
    protected View middleDivider;
    protected TextView titleView;
    protected YdNetworkImageView largeImage;
    protected ImageView playButton;
    protected View titleBackground;
    protected TextView durationView;
    protected Card card;
    protected String channelId;
    protected LiveRoomPresenter clickHandler;
    protected CardContext tracker;

    public ZhiboVideoBaseCardViewHolder(ViewGroup parent, int cardType, CardContext tracker) {
        super(parent, cardType);
        initViews();
        this.tracker = tracker;
        clickHandler = LiveRoomPresenter.create(tracker);
    }

    private void initViews() {
        middleDivider = findView(R.id.middleDivider);
        titleView = (TextView) findView(R.id.video_title);
        titleView.setOnClickListener(this);
        largeImage = (YdNetworkImageView) findView(R.id.large_image);
        largeImage.setOnClickListener(this);
        playButton = (ImageView) findView(R.id.video_play_button);
        durationView = (TextView) findView(R.id.video_duration);
        playButton.setOnClickListener(this);
        titleBackground = findView(R.id.title_background);
        // Runs after a layout pass, when largeImage has a real height, and then removes itself so
        // the sizing happens only once. Example: a 540 px image gives a background of 0.35 × 540 =
        // 189 px, with any fraction truncated by the int cast.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams para = titleBackground.getLayoutParams();
                para.height = (int) (largeImage.getHeight() * 0.35);
                titleBackground.setLayoutParams(para);

                // The removal method was renamed at API 16, so older devices need the deprecated
                // name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void bind(Card card) {
        this.card = card;
        // Mutates the card object itself, so its source is overwritten with the tracker's source
        // on every bind.
        this.card.source = tracker.cardInfo.source.source;
        channelId = this.card.channelId;

        // A non-empty URL that does not start with http (https counts as starting with it) gets a
        // fixed short-link prefix. The result then starts with http, so rebinding the same card
        // does not prefix it a second time.
        if (!TextUtils.isEmpty(this.card.url)
                && !this.card.url.startsWith("http")) {
            this.card.url = "http://s.short-link.example/c/"
                    + this.card.url;
        }
        bindContent();
    }

    protected boolean isCached() {
        // Read state is keyed by the original doc id when the card has one, and by its own docId
        // otherwise.
        return ReadStatusManager.getInstance().isRead(card.hasOriginalDocId() ? card.getOriginalDocId() : card.docId);
    }

    protected void bindContent() {
        // Shared fields are set before bindExtra runs, so a subclass hook can rely on them.
        bindCardInfo();
        bindExtra();
    }

    private void bindCardInfo() {
        // 显示大图
        if (!TextUtils.isEmpty(card.imageUrl)) {
            largeImage.setVisibility(View.VISIBLE);
            // Asks for a 960×540 (16:9) image size before setting the URL.
            largeImage.setCustomizedImageSize(960, 540);
            largeImage.setImageUrl(card.imageUrl, 5, false);
        } else {
            largeImage.setVisibility(View.GONE);
        }

        // 设置标题
        titleView.setTextSize(DisplayUtil.
                getFontSize());
        if (!TextUtils.isEmpty(card.title)) {
            titleView.setText(highlightSeparators(card.title));
        }

        // 显示视频时长
        durationView.setVisibility(View.GONE);
        String duration = TextFormatter.formatDuration(card.duration);
        if (!TextUtils.isEmpty(duration)) {
            durationView.setText(duration);
            durationView.setVisibility(View.VISIBLE);
        } else
            durationView.setVisibility(View.GONE);
    }

    protected abstract void bindExtra();

    @Override
    public void onClick(View v) {
        // Only trace hooks run here; subclasses override onClick to act on the clicks wired in
        // initViews.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    protected void dispatchAction(DislikePopup.DislikeReason reason) {
        // If the presenter returned by create is null, the feedback is dropped.
        if (clickHandler != null) {
            clickHandler.handleFeedback(itemView, card, reason);
        }
    }

    // Colors every part of the text enclosed by a pair of zero-width spaces
    protected CharSequence highlightSeparators(String s) {
        // Returns the plain string when it contains no zero-width space, so the common case builds
        // no spans.
        if (!TextUtils.isEmpty(s) && s.indexOf('\u200B') >= 0) {
            SpannableStringBuilder style = new SpannableStringBuilder(s);
            int start = 0;
            int end = s.length();
            int color = SkinResources.getInstance().getPrimaryColor();

            // Each pass finds the next pair of markers, colors from the first marker through the
            // second inclusive, and resumes after the second. Example: for a, ZWSP, b, ZWSP, c the
            // span covers indices 1 to 3 (end 4), and the next search finds nothing. An unpaired
            // final marker stops the loop and stays uncolored.
            while (start < end) {
                int pos1 = s.indexOf('\u200B', start);
                if (pos1 == -1) {
                    break;
                } else {
                    int pos2 = s.indexOf('\u200B', pos1 + 1);
                    if (pos2 == -1) {
                        break;
                    } else {
                        start = pos2 + 1;
                        // color is a resource id supplied by the skin, resolved to an actual color
                        // for each span through the application resources.
                        style.setSpan(new ForegroundColorSpan(HipuApplication.getInstanceApplication().getResources().getColor(color)),
                                pos1, pos2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            return style;
        }
        return s;
    }

    protected void setTitleColor(TextView view, boolean readed) {
        // Picks one of four colors from the read flag and night mode; a null view is ignored.
        if (view != null) {
            if (readed)
                if (isNightMode())
                    view.setTextColor((getResources()).getColor(
                            R.color.content_text_readed_nt));
                else
                    view.setTextColor((getResources()).getColor(
                            R.color.content_text_readed));
            else {
                if (isNightMode())
                    view
                            .setTextColor((getResources())
                                    .getColor(R.color.title_text_nt));
                else
                    view.setTextColor((getResources()).getColor(
                            R.color.title_text));
            }
        }
    }

    protected boolean isNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }
}
