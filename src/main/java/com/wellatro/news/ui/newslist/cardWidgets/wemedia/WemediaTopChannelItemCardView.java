/*
 * Shows one item of a top-channel strip: an image, a title, a label that depends on the item type,
 * and a play badge for video content. Each constructor inflates the layout and looks up the child
 * views. setData fills them from a NewsItem, or blanks them when it is given null. The label is
 * the formatted tag for an article card, the formatted duration for a video card, and a
 * picture-count string for a document card that has images.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ArticleCard2;
import unnamed.DocumentCard;
import unnamed.NewsItem;
import unnamed.TextFormatter;
import unnamed.ResourceUtil;
import unnamed.VideoCard2;

public class WemediaTopChannelItemCardView extends RelativeLayout {
    /**
     * Holds the last non-null item passed to setData; a null call leaves it unchanged.
     */
    private NewsItem data;
    private YdTextView titleText;
    private YdTextView labelText;
    private YdImageView playButton;
    private YdNetworkImageView image;

    public WemediaTopChannelItemCardView(Context context) {
        super(context);
        initViews();
    }

    public WemediaTopChannelItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WemediaTopChannelItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.wemedia_top_channel_item_view,
                this, true);

        titleText = (YdTextView) findViewById(R.id.tvTitle);
        labelText = (YdTextView) findViewById(R.id.tvLabel);
        playButton = (YdImageView) findViewById(R.id.video_play_button);
        image = (YdNetworkImageView) findViewById(R.id.ivImage);
    }

    public void setData(NewsItem item) {
        if (item == null) {//item为null的时候，隐藏控件，即不显示数据
            // For a null item, the image and title are blanked, and the label and badge are made
            // INVISIBLE rather than GONE, so the empty slot keeps the same layout space as a
            // filled one.
            image.setImageUrl("", 0, false);
            titleText.setText("");
            labelText.setVisibility(INVISIBLE);
            playButton.setVisibility(INVISIBLE);
        } else {
            this.data = item;

            // Requests a 500 by 333 image, about 3:2, for every item.
            image.setCustomizedImageSize(500, 333);
            image.setImageUrl(data.imageUrl, 5, false);

            titleText.setText(data.title);

            if (data instanceof ArticleCard2) {
                // The label is GONE when the formatted tag is empty, so the image is not overlaid
                // by an empty label.
                String labelTextVal = TextFormatter.format(((ArticleCard2) data).cardTag);
                labelText.setText(labelTextVal);
                labelText.setVisibility(TextUtils.isEmpty(labelTextVal) ? GONE : VISIBLE);
            } else if (data instanceof VideoCard2) {
                String labelTextVal = TextFormatter.formatDuration(((VideoCard2) data).duration);
                labelText.setText(labelTextVal);
                labelText.setVisibility(TextUtils.isEmpty(labelTextVal) ? GONE : VISIBLE);
            } else if (data instanceof DocumentCard
                    && ((DocumentCard) data).images != null) {
                int imageCount = ((DocumentCard) data).images.length;
                // Example: 5 images give picture_gallery_unit filled with "5". A single image, or
                // an empty array, gives the more-pictures string, and the label stays visible.
                if (imageCount > 1) {
                    labelText.setText(ResourceUtil.getString(R.string.picture_gallery_unit,
                            String.valueOf(imageCount)));
                } else {
                    labelText.setText(ResourceUtil.getString(R.string.picture_gallery_more_picture));
                }
                labelText.setVisibility(VISIBLE);
            } else {
                labelText.setVisibility(GONE);
            }

            // The badge follows contentType, not the card class, so a VideoCard2 whose contentType
            // is some other value shows no badge.
            updatePlayButton(data, playButton);
        }
    }

    private void updatePlayButton(final NewsItem data, final View playButton) {
        if (data == null || playButton == null) {
            return;
        }

        // The constant is on the left of equals, so a null contentType counts as non-video instead
        // of throwing.
        if ("video_live".equals(data.contentType)
                || "video".equals(data.contentType)) {
            playButton.setVisibility(VISIBLE);
        } else {
            playButton.setVisibility(INVISIBLE);
        }
    }
}
