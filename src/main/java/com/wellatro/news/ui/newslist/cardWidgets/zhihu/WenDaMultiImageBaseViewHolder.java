/*
 * Abstract holder for question cards with pictures. Subclasses supply the content area through
 * initContent and bindContent. The base wires the picture strip, the header background, and a
 * footer with a dislike toggle, a like button, a comment button, the author and a tag. The
 * constructor sets up content, then pictures, then the footer. bind fills content, then pictures
 * and like state, then the footer. Every action goes through the presenter listener, and each
 * action is skipped when the listener is null.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.ActionParams;
import unnamed.ColorUtils;
import unnamed.DislikePopup;
import unnamed.ArticleActionUtils;
import unnamed.ItemViewHolder3;
import unnamed.NewsItemPresenter;
import unnamed.QuestionCard;
import unnamed.ScreenUtil;

@NBSInstrumented
public abstract class WenDaMultiImageBaseViewHolder extends ItemViewHolder3<QuestionCard> implements View.OnClickListener {
    protected YdTextView countText;
    protected TextView iconText;
    protected TextView authorText;
    protected YdTextView thumbUpText;
    protected NewsItemPresenter listener;
    protected YdTextView writeCommentText;
    /**
     * Set by bind and read later by the click handlers, the picture callback and the dislike
     * popup.
     */
    protected QuestionCard data;

    private View toggleButton;
    private WeiboPicContainer picContainer;
    private YdRelativeLayout headerBackground;

    public WenDaMultiImageBaseViewHolder(ViewGroup container, int layoutId, NewsItemPresenter listener) {
        super(container, layoutId);
        this.listener = listener;
        // initContent runs inside this constructor, before the subclass's field initializers. Any
        // subclass field assigned there must have no initializer, or the initializer would
        // overwrite the value afterwards.
        initContent();
        initPicContainer();
        initFooter();
    }

    protected abstract void initContent();

    protected abstract void bindContent();

    private void initPicContainer() {
        headerBackground = (YdRelativeLayout) findView(R.id.weibo_bg);
        picContainer = (WeiboPicContainer) findView(R.id.weibo_pic_container);
        // A tap on any picture opens the whole card's detail page and reports a share. The
        // position and list passed in are not used.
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
        toggleButton = findView(R.id.btnToggle);
        countText = (YdTextView) findView(R.id.wenda_count);
        iconText = (TextView) findView(R.id.wenda_icon);
        authorText = (TextView) findView(R.id.wenda_author);
        thumbUpText = (YdTextView) findView(R.id.thumb_up);
        writeCommentText = (YdTextView) findView(R.id.write_comment);
        toggleButton.setOnClickListener(this);
        thumbUpText.setOnClickListener(this);
        writeCommentText.setOnClickListener(this);
    }

    @Override
    public void bind(QuestionCard data) {
        this.data = data;
        bindContent();
        // bindLikeState must run before bindFooter, because it sets data.liked, which bindFooter
        // reads.
        bindLikeState();
        bindFooter();
    }

    private void bindLikeState() {
        Bundle bundle = new Bundle();
        // The extra carries the full list size even though at most three pictures are shown. For
        // example, 5 URLs give totalImageCount 5 with three pictures displayed.
        bundle.putInt("totalImageCount", data.imageUrls == null ? 0 : data.imageUrls.size());
        picContainer.setExtraInfo(bundle);
        bindPics();

        // The like state is looked up by docId and overwrites whatever liked value the card
        // arrived with.
        ActionParams.LikeState likeState = ActionParams.getLikeState(data.docId);
        data.liked = likeState == ActionParams.LikeState.THUMB_UP;
    }

    private void bindFooter() {
        if (toggleButton != null) {
            // When hideDislikeButton is set, the toggle is GONE, so that card offers no dislike
            // menu.
            toggleButton.setVisibility(data.hideDislikeButton ? View.GONE : View.VISIBLE);
        }
        // Example: a likeCount of 12 shows "12赞".
        countText.setText(data.likeCount + "赞");

        ArticleActionUtils.setThumbDrawables(thumbUpText, data.liked, 0,
                R.drawable.weibo_card_thmubup_h, R.drawable.weibo_card_thmubup_h,
                R.drawable.weibo_card_thmubup, R.drawable.weibo_card_thmubup);
        if (data.liked) {
            // The label replaces the text already in thumbUpText.
            thumbUpText.setText("已赞");
        } else {
            thumbUpText.setText("赞一个");
        }
        if (TextUtils.isEmpty(data.authorName)) {
            authorText.setVisibility(View.GONE);
        } else {
            authorText.setText(data.authorName);
            authorText.setVisibility(View.VISIBLE);
        }
        String tagText = null;
        // The label wins over the source. The source is used only when sourceId is non-empty, and
        // if the source itself is empty the tag stays hidden.
        if (!TextUtils.isEmpty(data.label)) {
            tagText = data.label;
        } else if (!TextUtils.isEmpty(data.sourceId)) {
            tagText = data.source;
        }

        if (!TextUtils.isEmpty(tagText)) {
            // Passing nulls gives a stroke in the default blue and a transparent fill.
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
        // The drawable is cached in the view's tag and reused on later binds, so anything else
        // that sets iconText's tag would replace this cache.
        if (iconText.getTag() instanceof GradientDrawable) {
            bgDrawable = (GradientDrawable) iconText.getTag();
        } else {
            bgDrawable = new GradientDrawable();
            bgDrawable.setShape(GradientDrawable.RECTANGLE);
            bgDrawable.setCornerRadius(ScreenUtil.dpToPx(1.0f));
            iconText.setTag(bgDrawable);
        }
        // Stroke width is 1 px; a null or unparsable color falls back to the default blue
        // resource.
        bgDrawable.setStroke(1, ColorUtils.parseColor(textColor, R.color.blue_in_news_list_card));
        // The 9 px radius set here replaces, on every call, the 1 dp radius applied when the
        // drawable was created.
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
        if (v.getId() == R.id.btnToggle) {
            // The popup is shown against the root view, with the toggle as its target.
            View parent = toggleButton.getRootView();
            showToggleMenu(parent, findView(R.id.btnToggle));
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
                // A tap on the header background opens the detail page and reports a comment
                // input.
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
                    // itemView is passed so that the presenter can act on this row.
                    listener.handleFeedback(itemView, data, reason);
                }
            }
        });
        menu.show(parent, target);
    }

    private void onThumbUpClicked(View view) {
        boolean toggled = false;
        if (listener != null) {
            listener.trackLikeAction(data);
            toggled = listener.toggleLike(data);
        }

        // The views are updated only when the presenter reports a toggle. data.liked and likeCount
        // are read after the call, so any change the presenter made to them shows.
        if (toggled) {
            ArticleActionUtils.setThumbDrawables(thumbUpText, data.liked, 0, R.drawable.weibo_card_thmubup_h,
                    R.drawable.weibo_card_thmubup_h, R.drawable.weibo_card_thmubup, R.drawable.weibo_card_thmubup);
            if (data.liked) {
                thumbUpText.setText("已赞");
            } else {
                thumbUpText.setText("赞一个");
            }
            ArticleActionUtils.setCountText(countText, data.likeCount);

            // setCountText writes the number first and the suffix is then appended; an empty
            // result becomes "0赞".
            String text = countText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                countText.setText("0赞");
            } else {
                countText.setText(text + "赞");
            }
        }
    }

    private void bindPics() {
        // Example: 1 or 2 URLs show only the first picture, and 3 or more show the first three. A
        // null or empty list passes null to the container.
        if (data != null && data.imageUrls != null && data.imageUrls.size() >= 1) {
            if (data.imageUrls.size() < 3) {
                picContainer.setData(data.imageUrls.subList(0, 1));
            } else {
                picContainer.setData(data.imageUrls.subList(0, 3));
            }
        } else {
            picContainer.setData(null);
        }
    }
}
