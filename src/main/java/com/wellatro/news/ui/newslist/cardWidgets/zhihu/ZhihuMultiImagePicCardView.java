package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.ActionParams;
import unnamed.ArticleActionUtils;
import unnamed.ArticleNavigator;
import unnamed.ColorUtils;
import unnamed.DislikePopup;
import unnamed.DisplayUtil;
import unnamed.NewsItem;
import unnamed.NewsItemPresenter;
import unnamed.QuestionCard;
import unnamed.ScreenUtil;
import unnamed.StatEvent;

/**
 * List-view form of WenDaMultiImagePictureViewHolder and its base: a Q&A card with the answer
 * author in the header, the summary, up to three pictures, the like state and the footer.
 */
@NBSInstrumented
public class ZhihuMultiImagePicCardView extends YdLinearLayout implements View.OnClickListener {
    protected YdTextView nameText;
    protected YdTextView infoText;
    protected YdRoundedImageView profileImage;
    protected YdRelativeLayout headerPanel;
    private TextView questionView;
    private YdTextView contentText;

    protected YdTextView countText;
    protected TextView iconText;
    protected TextView authorText;
    protected YdTextView thumbUpText;
    protected NewsItemPresenter listener;
    protected YdTextView writeCommentText;
    protected QuestionCard data;

    private View toggleButton;
    private WeiboPicContainer picContainer;
    private YdRelativeLayout headerBackground;

    public ZhihuMultiImagePicCardView(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initHeader();
        initPicContainer();
        initFooter();
    }

    protected int getLayoutId() {
        return R.layout.card_zhihu_pic;
    }

    public void setZhihuCardViewActionHelper(NewsItemPresenter listener) {
        this.listener = listener;
    }

    private void initPicContainer() {
        headerBackground = (YdRelativeLayout) findViewById(R.id.weibo_bg);
        picContainer = (WeiboPicContainer) findViewById(R.id.weibo_pic_container);
        // Tapping any picture opens the detail page rather than a viewer, and reports a share.
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, WeiboMultiPicItemView view, int position, List<String> list) {
                if (listener != null) {
                    listener.openNewsDetail(data);
                    listener.reportShare(data);
                }
            }
        });
        headerBackground.setOnClickListener(this);
    }

    private void initFooter() {
        toggleButton = findViewById(R.id.btnToggle);
        countText = (YdTextView) findViewById(R.id.wenda_count);
        iconText = (TextView) findViewById(R.id.wenda_icon);
        authorText = (TextView) findViewById(R.id.wenda_author);
        thumbUpText = (YdTextView) findViewById(R.id.thumb_up);
        writeCommentText = (YdTextView) findViewById(R.id.write_comment);
        toggleButton.setOnClickListener(this);
        thumbUpText.setOnClickListener(this);
        writeCommentText.setOnClickListener(this);
    }

    /**
     * Items that are not a QuestionCard are ignored.
     */
    public void setItemData(NewsItem item, int position) {
        if (!(item instanceof QuestionCard)) {
            return;
        }
        // Order matters: bindLikeState sets data.liked, and bindFooter reads it when drawing the
        // thumb-up state.
        this.data = (QuestionCard) item;
        bindHeaderData();
        bindLikeState();
        bindFooter();
    }

    private void bindLikeState() {
        Bundle bundle = new Bundle();
        // The bundle carries the full picture count, although bindPics shows at most three.
        bundle.putInt("totalImageCount", data.imageUrls.size());
        picContainer.setExtraInfo(bundle);
        bindPics();

        // Liked is derived from the locally stored like state for this docId and overwrites
        // whatever value the card arrived with.
        ActionParams.LikeState likeState = ActionParams.getLikeState(data.docId);
        data.liked = likeState == ActionParams.LikeState.THUMB_UP;
    }

    private void bindFooter() {
        if (toggleButton != null) {
            toggleButton.setVisibility(data.hideDislikeButton ? View.GONE : View.VISIBLE);
        }
        countText.setText(data.likeCount + "赞");

        ArticleActionUtils.setThumbDrawables(thumbUpText, data.liked, 0,
                R.drawable.weibo_card_thmubup_h, R.drawable.weibo_card_thmubup_h,
                R.drawable.weibo_card_thmubup, R.drawable.weibo_card_thmubup);
        if (data.liked) {
            // The label is appended to the text already in thumbUpText.
            thumbUpText.setText(thumbUpText.getText() + "已赞");
        } else {
            thumbUpText.setText(thumbUpText.getText() + "赞一个");
        }
        if (TextUtils.isEmpty(data.authorName)) {
            authorText.setVisibility(View.GONE);
        } else {
            authorText.setText(data.authorName);
            authorText.setVisibility(View.VISIBLE);
        }
        String tagText = null;
        // Tag priority: the label text comes first. The source name is used only when sourceId is
        // non-empty; otherwise no tag is shown.
        if (!TextUtils.isEmpty(data.label)) {
            tagText = data.label;
        } else if (!TextUtils.isEmpty(data.sourceId)) {
            tagText = data.source;
        }

        if (!TextUtils.isEmpty(tagText)) {
            iconText.setBackgroundDrawable(createTagDrawable(null, null));
            iconText.setTextColor(ColorUtils.parseColor((String) null, R.color.blue_in_news_list_card));
            iconText.setText(tagText);
            iconText.setVisibility(View.VISIBLE);
        } else {
            iconText.setVisibility(View.GONE);
        }
    }

    private Drawable createTagDrawable(String textColor, String backgroundColor) {
        GradientDrawable bgDrawable;
        // The drawable is cached in iconText's tag, so rebinding reuses one instance instead of
        // allocating a new one.
        if (iconText.getTag() instanceof GradientDrawable) {
            bgDrawable = (GradientDrawable) iconText.getTag();
        } else {
            bgDrawable = new GradientDrawable();
            bgDrawable.setShape(GradientDrawable.RECTANGLE);
            bgDrawable.setCornerRadius(ScreenUtil.dpToPx(1.0f));
            iconText.setTag(bgDrawable);
        }
        // A null textColor falls back to blue_in_news_list_card. An empty backgroundColor gives a
        // transparent fill.
        bgDrawable.setStroke(1, ColorUtils.parseColor(textColor, R.color.blue_in_news_list_card));
        bgDrawable.setCornerRadius(9);
        if (TextUtils.isEmpty(backgroundColor)) {
            bgDrawable.setColor(Color.TRANSPARENT);
        } else {
            bgDrawable.setColor(ColorUtils.parseColor(backgroundColor, R.color.blue_in_news_list_card));
        }
        return bgDrawable;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.weibo_header_panel_bg) {
            // A header tap opens the detail page.
            if (listener != null) {
                listener.openNewsDetail(data);
            }
        } else if (v.getId() == R.id.btnToggle) {
            // The popup is shown on the root view and anchored at the toggle button.
            View parent = toggleButton.getRootView();
            showToggleMenu(parent, findViewById(R.id.btnToggle));
        } else if (v.getId() == R.id.thumb_up) {
            onThumbUpClicked(v);
        } else if (v.getId() == R.id.write_comment) {
            if (listener != null) {
                listener.openCommentWindow(data);
                listener.reportCommentInput(data);
            }
        } else if (v.getId() == R.id.weibo_bg) {
            if (listener != null) {
                listener.openNewsDetail(data);
                listener.reportCommentInput(data);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showToggleMenu(View parent, View target) {
        DislikePopup menu = new DislikePopup(getContext(), data);
        menu.setListener(new DislikePopup.DislikeListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                if (listener != null) {
                    // This card is passed along so the presenter can act on this row for the chosen
                    // dislike reason.
                    listener.handleFeedback(ZhihuMultiImagePicCardView.this, data, reason);
                }
            }
        });
        menu.show(parent, target);
    }

    private void onThumbUpClicked(View view) {
        boolean toggled = false;
        if (listener != null) {
            listener.trackLikeAction(data);
            // The views are redrawn only when toggleLike reports a change. Without a listener, the
            // click only has no effect.
            toggled = listener.toggleLike(data);
        }

        if (toggled) {
            ArticleActionUtils.setThumbDrawables(thumbUpText, data.liked, 0, R.drawable.weibo_card_thmubup_h,
                    R.drawable.weibo_card_thmubup_h, R.drawable.weibo_card_thmubup, R.drawable.weibo_card_thmubup);
            if (data.liked) {
                thumbUpText.setText(thumbUpText.getText() + "已赞");
            } else {
                thumbUpText.setText(thumbUpText.getText() + "赞一个");
            }
            ArticleActionUtils.setCountText(countText, data.likeCount);

            String text = countText.getText().toString();
            // An empty count text becomes "0赞". Otherwise the suffix is appended, e.g. "12"
            // becomes "12赞".
            if (TextUtils.isEmpty(text)) {
                countText.setText("0赞");
            } else {
                countText.setText(text + "赞");
            }
        }
    }

    private void bindPics() {
        if (data != null && data.imageUrls != null && data.imageUrls.size() >= 1) {
            // With one or two pictures only the first is shown; with three or more, the first
            // three are. For example, 2 pictures show 1 and 5 pictures show 3.
            if (data.imageUrls.size() < 3) {
                picContainer.setData(data.imageUrls.subList(0, 1));
            } else {
                picContainer.setData(data.imageUrls.subList(0, 3));
            }
        } else {
            // A null or empty list clears the container.
            picContainer.setData(null);
        }
    }

    private void initHeader() {
        headerPanel = (YdRelativeLayout) findViewById(R.id.weibo_header_panel_bg);
        profileImage = (YdRoundedImageView) findViewById(R.id.weibo_card_profile);
        // The avatar is drawn as a center-cropped circle.
        profileImage.setRoundAsCircle(true);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameText = (YdTextView) findViewById(R.id.weibo_card_name);
        infoText = (YdTextView) findViewById(R.id.weibo_card_name_info);
        contentText = (YdTextView) findViewById(R.id.weibo_text);

        headerPanel.setOnClickListener(this);
        questionView = (TextView) findViewById(R.id.question);
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The click does nothing without a channel id; bindHeaderData hides the question in
                // that case too. The context must be an Activity, or the cast fails.
                if (data != null && !TextUtils.isEmpty(data.channelId)) {
                    ArticleNavigator.launchVerticalPage((Activity) getContext(),
                            data.channelId, data.channelName, data.title);

                    // The stat event is sent after the vertical page has been launched.
                    new StatEvent.StatEventBuilder(1304)
                            .setPageType(17)
                            .setActionType(1026)
                            .setDocId(data.docId)
                            .setContentType(data.contentType)
                            .setExtra(data.extra)
                            .send();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The question is shown as a topic, e.g. title "Q" becomes "#Q", and only when a channel id
     * exists to make it clickable.
     */
    protected void bindQuestion(TextView questionView) {
        if (!TextUtils.isEmpty(data.title) && !TextUtils.isEmpty(data.channelId)) {
            questionView.setVisibility(View.VISIBLE);
            questionView.setText("#" + data.title);
        } else {
            questionView.setVisibility(View.GONE);
        }
    }

    private void bindHeaderData() {
        bindQuestion(questionView);

        profileImage.setImageUrl(data.authorImage, 4, true, true);
        nameText.setText(data.author);
        if (TextUtils.isEmpty(data.authorTitle)) {
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(data.authorTitle);
        }
        if (TextUtils.isEmpty(data.summary)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(data.summary);
            // The text size is reapplied on every bind, so a changed display setting shows on
            // rebind.
            contentText.setTextSize(DisplayUtil.getTextSize());
        }
    }
}
