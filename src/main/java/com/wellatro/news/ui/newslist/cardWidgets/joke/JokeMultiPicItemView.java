/*
 * A grid cell for the multi-picture joke card: it inflates its layout into itself, keeps the image
 * view and the long-image marker, and loads or disposes the cell's picture on request.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.IconResolver;

public class JokeMultiPicItemView extends YdFrameLayout {
    private boolean initialized = false;
    private YdNetworkImageView imageView;
    private TextView longImageMarker;

    public JokeMultiPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JokeMultiPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JokeMultiPicItemView(Context context) {
        this(context, null);
    }

    /**
     * Inflates with this as the root, so the item layout's views become children of the frame. The
     * one-argument constructor delegates to the two-argument one, so this runs once per instance.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_multi_pic_item, this);
        if (!initialized) {
            initialized = true;
            imageView = (YdNetworkImageView)findViewById(R.id.duanzi_item_img);
            imageView.setDelayDisposeImgContainer(true);
            longImageMarker = (TextView) findViewById(R.id.duanzi_long_img);
        }
    }

    /**
     * Has no effect if the layout has no long-image marker.
     */
    public void setLongImageVisible(boolean visible) {
        if (longImageMarker != null) {
            if (visible) {
                longImageMarker.setVisibility(View.VISIBLE);
            } else {
                longImageMarker.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns early, without touching the view, when there is no image view, when
     * HipuApplication.shouldDownloadImage() is false, or when the URL is null or empty.
     */
    public void setItemImageData(String data) {
        if (imageView == null) {
            return;
        }
        if (!HipuApplication.shouldDownloadImage()) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        imageView.setmScaleType(ImageView.ScaleType.CENTER_CROP);

        if (data.startsWith("http:")) {
            if (IconResolver.needsResolve(data)) {
                String resolvedUrl = IconResolver.resolve(data, true, null, 3);
                imageView.setImageUrl(resolvedUrl, 3, "joke", true);
            } else {
                imageView.setImageUrl(data, 3, "joke", true);
            }
        } else {
            imageView.setImageUrl(data, 3, "joke", false);
        }
    }

    /**
     * Disposes the loaded image, for when the cell is recycled; it is safe to call when there is
     * no image view.
     */
    public void recycleImage() {
        if (imageView != null) {
            imageView.disposeImage();
        }
    }

    /**
     * The view holder passes this view to SlideViewActivity.launchActivity when a cell is tapped.
     */
    public YdNetworkImageView getItemImageView() {
        return imageView;
    }
}
