package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;

/**
 * The header of a joke with one picture: the joke's text over its picture; a tap on the picture
 * opens it full screen.
 */
public class JokeWithPicHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView contentView;
    private final YdNetworkImageView imageView;
    private Activity activity;
    private NewsArticle item;

    public JokeWithPicHeaderHolder(View itemView) {
        super(itemView);
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
        imageView.setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void bind(NewsArticle item) {
        this.item = item;
        contentView.setText(item.content);
        imageView.setImageUrl(item.imageUrl, 5, false);
    }

    @Override
    public void onClick(View v) {
        if (item != null && activity != null && !activity.isFinishing()) {
            SlideViewActivity.launchActivity(activity, item.imageUrl, item, 0, imageView, 1, 17);
        }
    }
}
