/*
 * Holder that only inflates its fixed layout; bind adds nothing beyond storing the item.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class InvalidFeedViewHolder extends BaseViewHolder2 {
    public InvalidFeedViewHolder(FeedActionHandler host, @NonNull ViewGroup parent) {
        super(host, R.layout.profile_feed_item_invalid, parent);
    }
}
