/*
 * Holder with a null host that only inflates the divider layout; bind just stores the item.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class SectionDividerViewHolder extends BaseViewHolder2 {
    public SectionDividerViewHolder(@NonNull ViewGroup parent) {
        super(null, R.layout.card_news_item_section_divider, parent);
    }
}
