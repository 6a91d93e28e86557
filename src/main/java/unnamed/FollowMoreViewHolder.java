/*
 * A profile feed row built from a fixed "more recommendations" layout, created with no action
 * handler.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class FollowMoreViewHolder extends BaseViewHolder2 {

    public FollowMoreViewHolder(@NonNull ViewGroup parent) {
        super(null, R.layout.profile_feed_recommend_follow_more_layout, parent);
    }
}
