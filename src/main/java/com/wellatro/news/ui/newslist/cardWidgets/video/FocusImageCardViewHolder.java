/*
 * Binds a card_focus_image list item to an ArticleItem: the title, the image, and a tag and play
 * button chosen from cardType. The SimpleCardPresenter built from the CardContext goes to the
 * superclass. Views are looked up once in the constructor and refreshed in updateViews for each
 * bound card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ArticleItem;
import unnamed.CardContext;
import unnamed.SimpleCardPresenter;

public class FocusImageCardViewHolder extends NewsBaseViewHolder<ArticleItem> {
    // basic components
    private YdRatioImageView imageView;
    private YdTextView titleView;
    private YdImageView playButton;
    private YdTextView tagView;
    private YdRelativeLayout tagLayout;

    public FocusImageCardViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_focus_image, SimpleCardPresenter.create(context));
        initViews();
    }

    private void initViews() {
        imageView = (YdRatioImageView) findView(R.id.image);
        titleView = (YdTextView) findView(R.id.title);
        playButton = (YdImageView) findView(R.id.video_play_button);
        tagView = (YdTextView) findView(R.id.tvTag);
        tagLayout = (YdRelativeLayout) findView(R.id.rlTagLayut);
    }

    @Override
    protected void updateViews() {
        // Unlike FocusImageCardView.bindData there is no null check, so card must be set before
        // updateViews runs.
        titleView.setText(card.title);
        String videoType = card.cardType;
        // Same mapping as FocusImageCardView: the video types show the play button and the red
        // tag, "picture_gallery" shows the green tag without the button, and anything else shows
        // neither.
        if (TextUtils.equals(videoType, "video") || TextUtils.equals(videoType, "video_live")) {
            showVideoTag();
        } else if(TextUtils.equals(videoType, "picture_gallery")){
            showGalleryTag();
        }else {
            hideTags();
        }
        imageView.setImageUrl(card.imageUrl, 1, false);
    }

    private void showVideoTag(){
        playButton.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        tagView.setText("\u89c6\u9891");
        tagLayout.setBackgroundResource(R.drawable.btn_coner6px_redda3838);
    }
    private void showGalleryTag(){
        playButton.setVisibility(View.INVISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        tagView.setText("\u56fe\u96c6");
        tagLayout.setBackgroundResource(R.drawable.btn_coner6px_green61c37e);
    }
    private void hideTags(){
        // INVISIBLE keeps the space of both views, so items of different types keep the same
        // layout.
        playButton.setVisibility(View.INVISIBLE);
        tagLayout.setVisibility(View.INVISIBLE);
    }
}
