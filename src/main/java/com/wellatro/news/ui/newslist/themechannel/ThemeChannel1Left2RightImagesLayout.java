/*
 * Inflates a fixed three-image row (one large left image, two smaller right images) and fills it
 * from an ArticleItem's image URL list, plus an optional picture-count label. Each of the three
 * constructors runs init, which inflates the layout into this view and looks up the child views
 * once. setData can then be called repeatedly to rebind. The card views and view holders in this
 * package call setData only after checking that the item has at least three image URLs.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.ArticleItem;
import unnamed.DocumentCard;

/**
 * 1 left 2 right images common layouts
 */
public class ThemeChannel1Left2RightImagesLayout extends LinearLayout {

    private Context context;
    private YdRatioImageView leftImage;
    private YdNetworkImageView rightTopImage;
    private LinearLayout rightImageLayout;
    private YdNetworkImageView rightBottomImage;
    /**
     * Last item passed to setData, kept so the picture-count branch can test its runtime type.
     */
    private ArticleItem itemData;
    /**
     * Shown only for DocumentCard items while image download is enabled, and hidden in every other
     * case.
     */
    protected TextView pictureNumberView = null;

    public ThemeChannel1Left2RightImagesLayout(Context context) {
        super(context);
        init(context);
    }

    public ThemeChannel1Left2RightImagesLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeChannel1Left2RightImagesLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates with this view as root, so the children attach directly to this LinearLayout
        // and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.card_themechannel_1_left_2_right_images_item, this);
        leftImage = (YdRatioImageView) findViewById(R.id.news_img1);
        rightImageLayout = (LinearLayout) findViewById(R.id.right_image_layout);
        rightTopImage = (YdNetworkImageView) findViewById(R.id.news_img2);
        rightBottomImage = (YdNetworkImageView) findViewById(R.id.news_img3);
        pictureNumberView = (TextView) findViewById(R.id.picture_number);
    }

    /**
     * Precondition: data.imageUrls holds at least three entries, because indexes 0, 1 and 2 are
     * read unconditionally. Each image view is set VISIBLE on every call.
     */
    public void setData(@NonNull ArticleItem data) {
        itemData = data;
        leftImage.setVisibility(VISIBLE);
        // The left image is requested at 900x600 and each right image at 300x200; both are 3:2,
        // and the left is three times larger on each side.
        leftImage.setCustomizedImageSize(900, 600);
        leftImage.setImageUrl(itemData.imageUrls.get(0), 5, false);
        rightTopImage.setVisibility(VISIBLE);
        rightTopImage.setCustomizedImageSize(300, 200);
        rightTopImage.setImageUrl(itemData.imageUrls.get(1), 5, false);
        rightBottomImage.setVisibility(VISIBLE);
        rightBottomImage.setCustomizedImageSize(300, 200);
        rightBottomImage.setImageUrl(itemData.imageUrls.get(2), 5, false);
        if (itemData instanceof DocumentCard && HipuApplication.getInstance().shouldDownloadImage()) {
            pictureNumberView.setVisibility(View.VISIBLE);
            // Counts the DocumentCard's images array, not imageUrls. For example, 7 images give
            // the unit string formatted with "7", while 0 or 1 falls back to the generic
            // more-pictures text.
            int imageLength = ((DocumentCard) itemData).images.length;
            if (imageLength > 1) {
                pictureNumberView.setText(getResources().getString(R.string.picture_gallery_unit, String.valueOf(imageLength)));
            } else {
                pictureNumberView.setText(getResources().getString(R.string.picture_gallery_more_picture));
            }
        } else {
            // Hiding here keeps a label from an earlier DocumentCard bind from staying visible on
            // this item.
            pictureNumberView.setVisibility(View.GONE);
        }
    }
}
