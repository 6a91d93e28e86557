/*
 * Card view for a movie review that shows title, content, author avatar, name, time, comment count
 * and a thumb-up control, and handles taps on the thumb-up, the comment count and the card itself.
 * setItemData stores the SimpleCard2 in reviewItem before passing the item on to the base class.
 * updateViews fills every view from reviewItem and returns early while it is null. Read state and
 * night mode pick the text colors through applyContentTextColor, and the thumb-up color is
 * refreshed both after rendering and after a tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.AnimationHelper;
import unnamed.ArticleActionUtils;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.ClickThrottle;
import unnamed.ClientInfoManager;
import unnamed.CommentTextBuilder;
import unnamed.ReadStatusManager;
import unnamed.GlobalDataCache;
import unnamed.DisplayUtil;
import unnamed.SimpleCard2;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;

@NBSInstrumented
public class MovieReviewCardView extends NewsBaseCardView implements View.OnClickListener, CardStyleManager.StyleableGroup {
    private TextView contentView;
    private YdRoundedImageView avatarView;
    private YdNetworkImageView iconView;
    private TextView nameView;
    private TextView timeView;
    private TextView praiseView;
    private TextView commentView;
    private View dividerView;
    /**
     * Set only when the constructor context is an Activity; otherwise it stays null and is still
     * passed to the thumb-up and comment actions.
     */
    private Context activity;
    private SimpleCard2 reviewItem;

    public MovieReviewCardView(Context context) {
        super(context);
        initActivity(context);
    }

    public MovieReviewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initActivity(context);
    }

    @TargetApi(11)
    public MovieReviewCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initActivity(context);
    }

    private void initActivity(Context ctx) {
        if (ctx instanceof Activity) {
            this.activity = (Activity) ctx;
        }
    }

    @Override
    public void setItemData(CardItem data, boolean isRead, int position) {
        // Non-SimpleCard2 data leaves the previous reviewItem in place, but the base setItemData
        // still runs.
        if (data.data instanceof SimpleCard2) {
            reviewItem = (SimpleCard2) data.data;
        }
        // Runs after reviewItem is assigned, so anything the base method triggers sees the new
        // review.
        super.setItemData(data, isRead, position);
    }

    @Override
    public void findViews() {
        // The title is the base class's field, so the base read-state methods color this same
        // view.
        this.titleView = (TextView) findViewById(R.id.news_title);
        contentView = (TextView) findViewById(R.id.txt_moviecomment_content);

        avatarView = (YdRoundedImageView) findViewById(R.id.img_moviecomment_avatar);
        avatarView.setRoundAsCircle(true);
        iconView = (YdNetworkImageView) findViewById(R.id.img_moviecomment_icon);
        nameView = (TextView) findViewById(R.id.txt_moviecomment_name);
        timeView = (TextView) findViewById(R.id.txt_moviecomment_time);
        praiseView = (TextView) findViewById(R.id.txt_moviecomment_praise);
        praiseView.setOnClickListener(this);

        commentView = (TextView) findViewById(R.id.txt_moviecomment_comment);
        commentView.setOnClickListener(this);

        dividerView = findViewById(R.id.middleDivider);

        // A tap on the card outside the thumb-up and comment views reaches the default branch of
        // onClick.
        setOnClickListener(this);
    }

    @Override
    public void updateViews() {
        if (null == reviewItem) {
            return;
        }

        // INVISIBLE keeps the divider's space in the layout, so the card's height does not change
        // when the divider is hidden.
        if (cardItem.hideDivider) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        // Content is drawn two units smaller than the title, and both follow the current font
        // size.
        contentView.setTextSize(DisplayUtil.getFontSize() - 2);
        titleView.setTextSize(DisplayUtil.getFontSize());

        // Read state comes from ReadStatusManager by docId, not from the isRead passed to setItemData.
        boolean isRead = ReadStatusManager.getInstance().isRead(reviewItem.docId);
        applyContentTextColor(contentView, isRead);
        applyTextColor(titleView, isRead);

        if (!TextUtils.isEmpty(reviewItem.title)) {
            titleView.setText(reviewItem.title);
        }
        if (!TextUtils.isEmpty(reviewItem.content)) {
            contentView.setText(reviewItem.content);
        }

        // The icon image is cleared on every update and is not set anywhere in this class.
        iconView.setImageBitmap(null);
        // Avatar, name and time use GONE when their field is empty, so they are removed from the
        // layout instead of leaving a gap.
        if (!TextUtils.isEmpty(reviewItem.sourceIcon)) {
            avatarView.setImageUrl(reviewItem.sourceIcon, 4, false);
            avatarView.setVisibility(View.VISIBLE);
        } else {
            avatarView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(reviewItem.author)) {
            nameView.setText(reviewItem.author);
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(reviewItem.date)) {
            timeView.setVisibility(View.VISIBLE);
            // The date is formatted against the cached server time.
            timeView.setText(ClickThrottle.formatTime(reviewItem.date,
                    getContext(), GlobalDataCache.getInstance().serverTime));
        } else {
            timeView.setVisibility(View.GONE);
        }

        commentView.setText(CommentTextBuilder.formatCount(reviewItem.commentCount));

        // The same plain and highlighted drawable pair is passed twice.
        ArticleActionUtils.updateThumbUpIcon(praiseView, reviewItem,
                R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl,
                R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl);
        updatePraiseColor();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.txt_moviecomment_praise:
                // The animation plays only when the base card is not yet liked. The thumb-up call
                // runs in either case, and the color is then recomputed from reviewItem.liked.
                if (!card.liked) {
                    AnimationHelper.animateThumbUp(view);
                }
                ArticleActionUtils.thumbUp(activity, reviewItem,
                        602, "moviefilm", view, praiseView,
                        R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl,
                        R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl);
                updatePraiseColor();
                break;
            case R.id.txt_moviecomment_comment:
                // Opens comments for this review by casting the stored context field, then reports
                // the event with the session id and user token.
                CommentActivity.launchActivity((Activity) activity, reviewItem.docId);
                StatsReporter2.report(904,
                        65, reviewItem, null, null, 0, null, 0,
                        ClientInfoManager.getInstance().sessionId,
                        ClientInfoManager.getInstance().userToken);
                break;
            default:
                // Base click handling runs first. The real-time click log with docId, impId,
                // logMeta and content type follows only when the base card is set.
                super.onClick(view);
                if (null != card) {
                    RealtimeLogRequest request = new RealtimeLogRequest(null);
                    request.logCardClick(card.docId, card.impId,
                            card.logMeta, String.valueOf(card.contentType));
                    request.dispatch();
                }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * One fixed opaque color when the review is liked, grey otherwise.
     */
    private void updatePraiseColor() {
        if (reviewItem.liked) {
            praiseView.setTextColor(0xFFEF522E);
        } else {
            praiseView.setTextColor(0xFF999999);
        }
    }

    @Override
    public void markTitleRead() {
        // Forces the read colors on both the title and the content.
        applyTextColor(titleView, true);
        applyContentTextColor(contentView, true);
    }

    @Override
    protected void setTitleRead(boolean read) {
        // Keeps the content color in step with the title whenever the base class sets the read
        // state.
        super.setTitleRead(read);
        applyContentTextColor(contentView, read);
    }

    /**
     * Chooses one of four colors by read state, each with a variant for the base class's nightMode
     * flag.
     */
    protected void applyContentTextColor(TextView view, boolean read) {
        if (read) {
            if (nightMode) {
                view.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                view.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (nightMode) {
                view.setTextColor(getResources().getColor(R.color.login_txt_color_nt));
            } else {
                view.setTextColor(getResources().getColor(R.color.login_txt_color));
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_movie_moviecomment;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

}
