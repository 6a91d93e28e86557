/*
 * Builds the Intent that opens the vine video activity and then starts it. The constructor sets
 * the vine type, and each with or from method adds one extra and returns the builder for chaining.
 * launch or launchFromFragment starts the activity for a result with request code 10.
 * withCoverView is the only step that changes launching, because it decides between the slide
 * transition and none.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.news.ui.content.video.vine.VineActivity;

import java.util.ArrayList;

public class VineActivityBuilder {
    private Intent intent;

    /**
     * Holds what prepareFromView returned in withCoverView; when true, both launch methods pass 0
     * and 0 to overridePendingTransition instead of the slide animation.
     */
    private boolean noAnimation;

    public VineActivityBuilder(Context context, int vineType) {
        this.intent = new Intent(context, VineActivity.class);
        this.intent.putExtra("vine_type", vineType);
    }

    public VineActivityBuilder withFromId(String fromId) {
        intent.putExtra("vine_from_id", fromId);
        return this;
    }

    public VineActivityBuilder withRefreshData(CardInfo2 data) {
        intent.putExtra("vine_refresh_data", data);
        return this;
    }


    public VineActivityBuilder withComment(boolean needComment) {
        intent.putExtra("vine_show_comment", needComment);
        return this;
    }

    public VineActivityBuilder withPlayCardId(String id) {
        // Ids that TextUtils2.isEmpty accepts are skipped, which leaves the extra unset.
        if (!TextUtils2.isEmpty(id)) {
            intent.putExtra("vine_play_card_id", id);
        }
        return this;
    }

    public VineActivityBuilder withCoverView(ImageView coverView) {
        noAnimation = ImageTransitionManager.getInstance().prepareFromView(intent, coverView);
        return this;
    }

    public VineActivityBuilder withCoverList(ArrayList<NewsItem> coverList) {
        intent.putExtra("vine_cover_list", coverList);
        return this;
    }

    /**
     * Sets the play card id from the cover's doc id and stores a one-element cover list under the
     * same key as withCoverList, so whichever of the two runs last wins. A null cover changes
     * nothing.
     */
    public VineActivityBuilder withSingleCover(NewsItem cover) {
        if (cover != null) {
            withPlayCardId(cover.docId);
            ArrayList<NewsItem> list = new ArrayList<>(1);
            list.add(cover);
            intent.putExtra("vine_cover_list", list);
        }
        return this;
    }

    public VineActivityBuilder withPlayList(ArrayList<NewsItem> playList) {
        intent.putExtra("vine_play_list", playList);
        return this;
    }

    public VineActivityBuilder fromFeed() {
        // fromFeed, fromSearch and fromHome write 1, 2 and 3 to the same key, so only the last
        // call counts.
        intent.putExtra("vine_from_source", 1);
        return this;
    }

    public VineActivityBuilder fromSearch() {
        intent.putExtra("vine_from_source", 2);
        return this;
    }

    public VineActivityBuilder fromHome() {
        intent.putExtra("vine_from_source", 3);
        return this;
    }

    public VineActivityBuilder withProfileUtk(String utk) {
        intent.putExtra("profile_utk", utk);
        return this;
    }


    public VineActivityBuilder withSourceType(int sourceType) {
        intent.putExtra("source_type", sourceType);
        return this;
    }

    public VineActivityBuilder withScrollToComment(boolean scrollToComment) {
        intent.putExtra("scroll_to_comment", scrollToComment);
        return this;
    }


    public Intent getIntent() {
        return intent;
    }

    /**
     * A non-Activity context is ignored and nothing starts; the transition override follows
     * startActivityForResult so that it applies to this launch.
     */
    public void launch(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!this.noAnimation) {
                activity.startActivityForResult(intent, 10);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            } else {
                activity.startActivityForResult(intent, 10);
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    public void launchFromFragment(Context context, Fragment caller) {
        // The fragment starts the activity so the result returns to the fragment's
        // onActivityResult; a caller that is null or not added is skipped.
        if (context instanceof Activity && caller != null && caller.isAdded()) {
            Activity activity = (Activity) context;
            if (!this.noAnimation) {
                caller.startActivityForResult(intent, 10);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            } else {
                caller.startActivityForResult(intent, 10);
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
