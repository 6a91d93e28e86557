package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;

/**
 * The header of a joke with several pictures: its text and up to nine pictures; a tap on one
 * opens the pictures full screen at that one.
 */
public class JokeMultiPicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final int MAX_PICTURES = 9;
    private final Activity activity;
    private final TextView contentView;
    private final ViewGroup picturesView;
    private NewsArticle item;

    public JokeMultiPicHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        picturesView = (ViewGroup) itemView.findViewById(R.id.joke_multi_pic_container);
    }

    public void bind(NewsArticle item) {
        this.item = item;
        contentView.setText(item.content);
        release();
        int size = (int) (picturesView.getResources().getDisplayMetrics().widthPixels / 3.5f);
        for (int i = 0; i < item.imageUrls.size() && i < MAX_PICTURES; i++) {
            YdNetworkImageView picture = new YdNetworkImageView(activity);
            picture.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            picture.setTag(i);
            picture.setOnClickListener(this);
            picture.setImageUrl(item.imageUrls.get(i), 3, false);
            picturesView.addView(picture);
        }
    }

    /** Drops the picture views, so their bitmaps can go while the row is off screen. */
    public void release() {
        picturesView.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        if (item == null || activity.isFinishing()) {
            return;
        }
        int index = (Integer) v.getTag();
        SlideViewActivity.launchActivity(activity, item.imageUrls.get(index), item, index,
                (YdNetworkImageView) v, item.imageUrls.size(), 17);
    }
}
