/*
 * Topic cell whose root layout spans the shorter screen side less two paddings at 16:9. bind fills
 * the title, shows the theme tag from the click handler's card data or a default tag, and then
 * loads the image at that size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class ThemeTopicViewHolder extends ThemeBaseViewHolder {
    private int width = ScreenUtil.dp2px(45.0F);
    private int height = ScreenUtil.dp2px(45.0F);
    private YdTextView titleText;
    private TextView tagText;
    private YdImageView playButton;
    private YdRelativeLayout rootLayout2;

    public ThemeTopicViewHolder(View view) {
        super(view);
        initTopicViews();
    }

    private void initTopicViews() {
        this.tagText = ((TextView) this.itemView.findViewById(R.id.theme_tag));
        this.titleText = ((YdTextView) this.itemView.findViewById(com.wellatro.ad.R.id.tvTitle));
        this.playButton = ((YdImageView) this.itemView.findViewById(R.id.video_play_button));
        this.rootLayout2 = ((YdRelativeLayout) this.itemView.findViewById(R.id.rlRoot));

        // Example: minScreenSize 1080 and screenSpacing 30 give a width of 1020 and a height of
        // 1020 / 16 × 9 = 573.
        int i = screenSpacing << 1;
        this.width = (int) ((-i + this.minScreenSize) * 1.0D / 1.0D);
        this.height = (int) (this.width / 16.0F * 9.0F);
        applySize();

    }

    private void applySize() {
        ViewGroup.LayoutParams layoutParams = this.rootLayout2.getLayoutParams();
        layoutParams.width = this.width;
        layoutParams.height = this.height;
        this.rootLayout2.setLayoutParams(layoutParams);
    }

    @Override
    public void recycle() {
        releaseGif(this.gifView);
    }

    public void bind(IndexedItem2 item, int position, ThemeCardClickHandler handler) {
        super.bind(item, position, handler);
        NewsItem newsItem = item.item;
        this.titleText.setText(newsItem.title);
        // With a null handler the tag view is left as it was.
        if ((this.listener instanceof ThemeCardClickHandler)) {
            String str = ((ThemeCardClickHandler) this.listener).getCardData().themeInfo.tagName;
            if (TextUtils2.isEmpty(str)) {
                str = ResourceUtil.getString(R.string.theme_default_tag);
            }
            this.tagText.setVisibility(View.VISIBLE);
            this.tagText.setText(str);
        }

        // The image is requested at the same size as the root, so it fills the 16:9 box.
        loadImage(this.gifView, newsItem.imageUrl, this.width, this.height);
        setVideoVisibility(newsItem, this.playButton);
    }
}
