package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;

/**
 * The header of a picture article: its title over the picture; a tap on the picture opens it
 * full screen.
 */
public class BeautyHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView titleView;
    private final YdNetworkImageView imageView;
    private PictureItem item;

    public BeautyHeaderHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
        imageView.setOnClickListener(this);
    }

    public void bind(PictureItem item) {
        this.item = item;
        titleView.setText(item.title);
        imageView.setImageUrl(item.imageUrl, 0, false);
    }

    @Override
    public void onClick(View v) {
        if (item != null) {
            SlideViewActivity.launchActivity(v.getContext(), item.imageUrl, item, 0, imageView, 1, 17);
        }
    }
}
