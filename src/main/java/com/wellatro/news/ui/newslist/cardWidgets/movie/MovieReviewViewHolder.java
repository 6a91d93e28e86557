/*
 * Holder for a movie review that renders the base class's card, a SimpleCard2, into title,
 * content, avatar, author, time, comment count and thumb-up views. The base class receives a
 * SimpleCardPresenter built from the CardContext. updateViews reads every value from card, and it
 * looks up the read state by docId. onClick separates thumb-up and comment-count taps from taps
 * anywhere else on the item, which fall through to the base handling plus a real-time log.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.AnimationHelper;
import unnamed.ArticleActionUtils;
import unnamed.CardContext;
import unnamed.ClickThrottle;
import unnamed.ClientInfoManager;
import unnamed.CommentTextBuilder;
import unnamed.ReadStatusManager;
import unnamed.GlobalDataCache;
import unnamed.DisplayUtil;
import unnamed.SimpleCard2;
import unnamed.RealtimeLogRequest;
import unnamed.SimpleCardPresenter;
import unnamed.StatsReporter2;

@NBSInstrumented
public class MovieReviewViewHolder extends NewsBaseViewHolder<SimpleCard2> {
    private TextView contentView;
    private YdRoundedImageView avatarView;
    private YdNetworkImageView iconView;
    private TextView nameView;
    private TextView timeView;
    private TextView praiseView;
    private TextView commentView;

    public MovieReviewViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.item_movie_moviecomment, SimpleCardPresenter.create(cardContext));
        initViews();
    }

    private void initViews() {
        // titleView is the base class's field, so the base read-state logic colors the same view.
        titleView = (TextView) findView(R.id.news_title);

        contentView = (TextView) findView(R.id.txt_moviecomment_content);

        avatarView = (YdRoundedImageView) findView(R.id.img_moviecomment_avatar);
        avatarView.setRoundAsCircle(true);
        iconView = (YdNetworkImageView) findView(R.id.img_moviecomment_icon);
        nameView = (TextView) findView(R.id.txt_moviecomment_name);
        timeView = (TextView) findView(R.id.txt_moviecomment_time);
        praiseView = (TextView) findView(R.id.txt_moviecomment_praise);
        praiseView.setOnClickListener(this);

        commentView = (TextView) findView(R.id.txt_moviecomment_comment);
        commentView.setOnClickListener(this);

        // Any tap on the item outside the two controls lands in onClick's default branch.
        itemView.setOnClickListener(this);
    }

    @Override
    public void updateViews() {
        // Content uses two units less than the current font size, and the title uses the full
        // size.
        contentView.setTextSize(DisplayUtil.getFontSize() - 2);
        titleView.setTextSize(DisplayUtil.getFontSize());

        // Read state comes from ReadStatusManager by docId, not from the base class.
        boolean isRead = ReadStatusManager.getInstance().isRead(card.docId);
        applyContentTextColor(contentView, isRead);
        applyTextColor(titleView, isRead);

        // An empty title or content skips setText, so a recycled view keeps its earlier text.
        if (!TextUtils.isEmpty(card.title)) {
            titleView.setText(card.title);
        }
        if (!TextUtils.isEmpty(card.content)) {
            contentView.setText(card.content);
        }

        // The icon image is cleared on every update and is not set anywhere in this holder.
        iconView.setImageBitmap(null);
        if (!TextUtils.isEmpty(card.sourceIcon)) {
            // Avatar, name and time are removed from the layout with GONE when their field is
            // empty.
            avatarView.setImageUrl(card.sourceIcon, 4, false);
            avatarView.setVisibility(View.VISIBLE);
        } else {
            avatarView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(card.author)) {
            nameView.setText(card.author);
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(card.date)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(ClickThrottle.formatTime(card.date,
                    getContext(), GlobalDataCache.getInstance().serverTime));
        } else {
            timeView.setVisibility(View.GONE);
        }

        commentView.setText(CommentTextBuilder.formatCount(card.commentCount));

        // The same plain and highlighted drawable pair is given for both states.
        ArticleActionUtils.updateThumbUpIcon(praiseView, card,
                R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl,
                R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl);
        updatePraiseColor();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.txt_moviecomment_praise:
                // Animates only when the card is not yet liked. After the thumb-up call, the color
                // is read again from card.liked.
                if (!card.liked) {
                    AnimationHelper.animateThumbUp(view);
                }
                ArticleActionUtils.thumbUp(getContext(), card,
                        602, "moviefilm", view, praiseView,
                        R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl,
                        R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl);
                updatePraiseColor();
                break;
            case R.id.txt_moviecomment_comment:
                // getContext must be an Activity, or this cast throws ClassCastException.
                CommentActivity.launchActivity((Activity) getContext(), card.docId);
                StatsReporter2.report(904, 65,
                        card, null, null, 0, null, 0, ClientInfoManager.getInstance().sessionId,
                        ClientInfoManager.getInstance().userToken);
                break;
            default:
                super.onClick(view);
                // The real-time click log is skipped while no card is bound.
                if (card != null) {
                    RealtimeLogRequest request = new RealtimeLogRequest(null);
                    request.logCardClick(card.docId, card.impId,
                            card.logMeta, String.valueOf(card.contentType));
                    request.dispatch();
                }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void updatePraiseColor() {
        // One fixed opaque color when liked, grey otherwise.
        if (card.liked) {
            praiseView.setTextColor(0xFFEF522E);
        } else {
            praiseView.setTextColor(0xFF999999);
        }
    }

    @Override
    public void markTitleRead() {
        applyTextColor(titleView, true);
        applyContentTextColor(contentView, true);
    }

    @Override
    protected void setTitleRead(boolean read) {
        // Keeps the content color in step with the title's read color.
        super.setTitleRead(read);
        applyContentTextColor(contentView, read);
    }

    /**
     * Picks one of four colors from the read state and isNightMode().
     */
    protected void applyContentTextColor(TextView view, boolean read) {
        if (read) {
            if (isNightMode()) {
                view.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                view.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNightMode()) {
                view.setTextColor(getResources().getColor(R.color.login_txt_color_nt));
            } else {
                view.setTextColor(getResources().getColor(R.color.login_txt_color));
            }
        }
    }

}
