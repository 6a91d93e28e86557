/*
 * A self-inflating card view that shows a title, an image and a corner tag chosen from the card's
 * cardType, and acts as its own click listener. bindViews looks up the child views once and
 * bindData fills them from the bound card, so bindViews has to run before bindData. The tag
 * mapping matches FocusImageCardViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardStyleManager;

public class FocusImageCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {
    private YdRatioImageView imageView;
    private YdTextView tagView;
    private YdTextView titleView;

    private YdImageView playButton;
    private YdRelativeLayout tagLayout;

    public FocusImageCardView(Context context) {
        this(context, null);
    }

    public FocusImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors that take attrs register the click listener, and the one-argument
        // constructor reaches this one.
        setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FocusImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_focus_image;
    }

    @Override
    public void applyStyle() {}

    @Override
    public void bindViews() {
        // viewsInitialized makes the view lookups happen only once, however often bindViews is called.
        if (!viewsInitialized) {
            viewsInitialized = true;
            imageView = (YdRatioImageView) findViewById(R.id.image);
            titleView = (YdTextView) findViewById(R.id.title);
            playButton = (YdImageView) findViewById(R.id.video_play_button);
            tagView = (YdTextView) findViewById(R.id.tvTag);
            tagLayout = (YdRelativeLayout) findViewById(R.id.rlTagLayut);
        }
    }

    @Override
    protected void bindData() {
        // With no card bound nothing is updated, and the views keep their earlier content.
        if (null != card) {
            titleView.setText(card.title);
            String videoType = card.cardType;
            // "video" and "video_live" share the video tag, "picture_gallery" gets the gallery
            // tag, and any other type, including null, hides both.
            if (TextUtils.equals(videoType, "video") || TextUtils.equals(videoType, "video_live")) {
                showVideoTag();
            } else if(TextUtils.equals(videoType, "picture_gallery")){
                showGalleryTag();
            }else {
                hideTags();
            }
            imageView.setImageUrl(card.imageUrl, 1, false);
        }
    }

    private void showVideoTag(){
        playButton.setVisibility(VISIBLE);
        tagLayout.setVisibility(VISIBLE);
        tagView.setText("\u89c6\u9891");
        tagLayout.setBackgroundResource(R.drawable.btn_coner6px_redda3838);
    }
    private void showGalleryTag(){
        // INVISIBLE rather than GONE keeps the play button's space, so the layout stays the same
        // across card types.
        playButton.setVisibility(INVISIBLE);
        tagLayout.setVisibility(VISIBLE);
        tagView.setText("\u56fe\u96c6");
        tagLayout.setBackgroundResource(R.drawable.btn_coner6px_green61c37e);
    }
    private void hideTags(){
        playButton.setVisibility(INVISIBLE);
        // Hides both the play button and the tag while keeping their layout space.
        tagLayout.setVisibility(INVISIBLE);
    }
}
