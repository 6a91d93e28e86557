package unnamed;

import android.view.View;

/**
 * A we-media row shown as one large card; a tap opens the news.
 */
public class YidianhaoBigImageViewHolder extends NewsListCardHolder {

    public YidianhaoBigImageViewHolder(View itemView) {
        super(itemView);
        openDetailOnClick(itemView);
    }

    @Override
    public void refreshView() {
        bindTitle();
    }
}
