/*
 * Holds a chapter row's root view and its title text view, which BookChapterAdapter fills and
 * makes clickable through itemView2.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class BookChapterViewHolder extends ViewHolder {
    public View itemView2;
    public YdTextView titleView;

    public BookChapterViewHolder(View view) {
        super(view);
        itemView2 = view;
        titleView = (YdTextView) findChildView(R.id.txt_item_bookinfo_index);
    }
}
