/*
 * Placeholder row for the empty message center; it takes no listener and binds no data, since both
 * type parameters are Void.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class NoFeedViewHolder extends BaseViewHolder2<Void, Void> {

    public NoFeedViewHolder(Void data, @NonNull ViewGroup parent) {
        super(data, R.layout.message_center_no_feed, parent);
    }
}
