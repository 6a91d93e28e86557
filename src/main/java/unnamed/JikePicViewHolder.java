package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.jike.JikePicCardView;

/**
 * A we-media picture post row, drawn by its card view.
 */
public class JikePicViewHolder extends NewsListCardHolder {

    private final JikePicCardView cardView;

    public JikePicViewHolder(JikePicCardView cardView) {
        super(cardView);
        this.cardView = cardView;
    }

    public void bind(ListItem2 item, int position) {
        super.bind(item);
        if (item.news != null) {
            cardView.setItemData(item.news, position);
        }
    }
}
