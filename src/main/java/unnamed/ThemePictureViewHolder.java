/*
 * Picture cell in a two-column grid. Its image box is half the shorter screen side, less two
 * paddings and a divider, and its height is two thirds of its width. bind shifts the position by
 * 2, then loads the image and title and fills a label with a duration or an image count.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class ThemePictureViewHolder extends ThemeBaseViewHolder {
    private NewsItem newsItem;
    private YdFrameLayout imageLayout;
    private int imageWidth;
    private int imageHeight;
    private YdTextView labelText;
    private YdImageView playButton;
    private YdTextView titleText;

    public ThemePictureViewHolder(View view) {
        super(view);
        // This 45 dp size is overwritten right away by initPictureViews.
        this.imageWidth = ScreenUtil.dp2px(45.0F);
        this.imageHeight = this.imageWidth;
        initPictureViews();
    }

    private void initPictureViews() {
        this.titleText = ((YdTextView) this.itemView.findViewById(com.wellatro.ad.R.id.tvTitle));
        this.labelText = ((YdTextView) this.itemView.findViewById(R.id.tvLabel));
        this.playButton = ((YdImageView) this.itemView.findViewById(R.id.video_play_button));
        this.imageLayout = ((YdFrameLayout) this.itemView.findViewById(R.id.flImageLayout));
        // Example: minScreenSize 1080, padding 30 and divider 20 give i = 80, width (1080 - 80) /
        // 2 = 500 and height 1000 / 3 = 333.
        int i = ScreenUtil.dimenToPx(CardStyleManager.getInstance().getPaddingDimenRes()) * 2 + ScreenUtil.dimenToPx(R.dimen.theme_channel_article_picture_divider);
        this.imageWidth = ((int)((-i + this.minScreenSize) * 1.0D / 2.0D));
        this.imageHeight = (int)((this.imageWidth << 1) / 3.0F);
        updateImageLayout();
    }

    private void updateImageLayout() {
        ViewGroup.LayoutParams layoutParams = this.imageLayout.getLayoutParams();
        // Only the height is set; the width comes from the layout.
        layoutParams.height = this.imageHeight;
        this.imageLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void recycle() {
        releaseGif(this.gifView);
    }

    public void bind(IndexedItem2 item, int position, ThemeCardClickHandler handler) {
        // The base class stores position + 2 and passes it to the click handler.
        super.bind(item, position + 2, handler);
        this.newsItem = item.item;
        bindData();
    }

    private void bindData() {
        loadImage(this.gifView, this.newsItem.imageUrl, this.imageWidth, this.imageHeight);
        this.titleText.setText(this.newsItem.title);
        if ((this.newsItem instanceof ArticleCard2)) {
            // Article cards show their formatted duration, and the label is hidden when that text
            // is empty.
            String str = TextFormatter.formatDuration(((ArticleCard2) this.newsItem).duration);
            this.labelText.setText(str);
            this.labelText.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
        } else if (((this.newsItem instanceof DocumentCard)) && (((DocumentCard) this.newsItem).images != null)) {
            int i = ((DocumentCard) this.newsItem).images.length;
            // More than one image shows the count. One image, or an empty array, shows the "more
            // picture" text instead.
            if (i > 1) {
                this.labelText.setText(ResourceUtil.getFormattedString(R.string.picture_gallery_unit, new Object[]{String.valueOf(i)}));
            } else
                this.labelText.setText(ResourceUtil.getString(R.string.picture_gallery_more_picture));


            this.labelText.setVisibility(View.VISIBLE);
        } else {
            this.labelText.setVisibility(View.GONE);
        }

        setVideoVisibility(this.newsItem, this.playButton);
    }
}
