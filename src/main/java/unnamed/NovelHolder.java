package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * The book header of a novel article: cover, book name, author and read count. refresh() draws
 * the bound book again, e.g. after its counts changed.
 */
public class NovelHolder extends RecyclerView.ViewHolder {
    private final YdNetworkImageView coverView;
    private final TextView nameView;
    private final TextView authorView;
    private final TextView countView;
    private AppInfoCard card;

    public NovelHolder(View itemView) {
        super(itemView);
        coverView = (YdNetworkImageView) itemView.findViewById(R.id.cover);
        nameView = (TextView) itemView.findViewById(R.id.book_name);
        authorView = (TextView) itemView.findViewById(R.id.author_name);
        countView = (TextView) itemView.findViewById(R.id.click_count);
    }

    public void bind(AppInfoCard card) {
        this.card = card;
        refresh();
    }

    public void refresh() {
        if (card == null) {
            return;
        }
        AppInfoCard.AppInfo info = card.appInfo;
        coverView.setImageUrl(info.cover, 3, false);
        nameView.setText(info.bookName);
        authorView.setText(info.authorName);
        countView.setText(info.clickCount);
    }
}
