/*
 * Video card showing the first item's image and play icon, a content count and a title from the
 * card's meta. The footer is sized to 35% of the image height once the image has been laid out.
 * The root view also sends its clicks to the inherited onClick.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class ThemeVideoViewHolder extends ThemeBaseViewHolder implements View.OnClickListener {

    private ImageView playButton;
    private View footer;
    private TextView title;
    private TextView countText;
    private ThemeCard videoData;

    public ThemeVideoViewHolder(View view) {
        super(view);
        initVideoViews();
    }

    private void initVideoViews() {
        this.title = ((TextView) findChildView(R.id.title));
        this.playButton = ((ImageView) findChildView(R.id.video_play_button));
        this.footer = findChildView(R.id.footer_background);

        // The image height is zero until layout, so the footer is sized from a global-layout
        // callback that removes itself after its first run.
        this.gifView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustFooterHeight(footer, 0.35, this);
            }
        });

        this.countText = ((TextView) findChildView(R.id.count));

        findChildView(R.id.root).setOnClickListener(this);
    }

    @Override
    public void recycle() {
        releaseGif(this.gifView);
    }

    // Sizes the footer relative to the image height once, then stops listening.
    private void adjustFooterHeight(View view, double ratio, ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: an image 600 pixels tall gives a footer 210 pixels tall.
        layoutParams.height = (int) (ratio * this.gifView.getHeight());
        view.setLayoutParams(layoutParams);
        // removeOnGlobalLayoutListener exists from API 16; older versions use the old name for the
        // same call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.gifView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            return;
        }
        this.gifView.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
    }

    public void bind(IndexedItem2 item, int position, ThemeEntryCardPresenter presenter) {
        super.bind(item, position, presenter);
        // An item that is not a ThemeCard leaves the views holding whatever they showed before.
        if ((item.item instanceof ThemeCard)) {
            this.videoData = ((ThemeCard) item.item);
            bindData();
        }

    }

    private void bindData() {
        if ((this.videoData.items != null) && (this.videoData.items.size() >= 1)) {
            NewsItem newsItem = this.videoData.items.get(0);
            // The image is always requested at 500 × 500, whatever the view size.
            loadImage(this.gifView, newsItem.imageUrl, 500, 500);
            setVideoVisibility(newsItem, this.playButton);
        }


        // Example: count 12 with type "video" gives "12条视频". Other types get the general content
        // suffix, and a count of 0 or less clears the text.
        if (this.videoData.meta.count > 0) {
            String str = this.videoData.meta.count + "条内容";
            if (("shortvideo".equalsIgnoreCase(this.videoData.meta.type)) || ("video".equalsIgnoreCase(this.videoData.meta.type))) {
                str = this.videoData.meta.count + "条视频";
            }

            this.countText.setText(str);
        } else
            this.countText.setText("");


        // The text is cleared so that a reused holder never shows the title of a previous card.
        if (TextUtils.isEmpty(this.videoData.meta.title)) {
            this.title.setText("");
        } else
            this.title.setText(this.videoData.meta.title);
    }
}
