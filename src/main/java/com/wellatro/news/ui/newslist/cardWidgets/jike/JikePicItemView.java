package com.wellatro.news.ui.newslist.cardWidgets.jike;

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

/**
 * One picture cell of JikePicContainer, with a corner label (a picture count such as "5图") and a
 * marker for long pictures.
 */
public class JikePicItemView extends YdFrameLayout {
    private YdNetworkImageView imageView;
    private TextView cornerLabel;
    private View longImageMarker;

    public JikePicItemView(Context context) {
        this(context, null);
    }

    public JikePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jike_pic_item, this);
        imageView = (YdNetworkImageView) findViewById(R.id.jike_item_img);
        imageView.setDelayDisposeImgContainer(true);
        cornerLabel = (TextView) findViewById(R.id.jike_item_count);
        longImageMarker = findViewById(R.id.jike_long_img);
    }

    public YdNetworkImageView getItemImageView() {
        return imageView;
    }

    public void setItemImageData(String url, boolean longImage) {
        setItemImageData(url, 0, 0, longImage);
    }

    /**
     * Loads the picture at the given size (none when 0). A long picture shows its top instead of
     * its centre. Nothing loads while image download is off.
     */
    public void setItemImageData(String url, int width, int height, boolean longImage) {
        if (TextUtils.isEmpty(url) || !HipuApplication.shouldDownloadImage()) {
            return;
        }
        if (width > 0 && height > 0) {
            imageView.setCustomizedImageSize(width, height);
        }
        imageView.setmScaleType(longImage ? ImageView.ScaleType.FIT_START : ImageView.ScaleType.CENTER_CROP);
        imageView.setImageUrl(url, 3, url.startsWith("http:") || url.startsWith("https:"));
    }

    /** An empty text hides the label. */
    public void setCornerIcon(String text) {
        cornerLabel.setText(text);
        cornerLabel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Display mode 1 is a long picture. */
    public void setCornerIcon(int displayMode) {
        longImageMarker.setVisibility(displayMode == 1 ? View.VISIBLE : View.GONE);
    }

    public void release() {
        imageView.disposeImage();
    }
}
