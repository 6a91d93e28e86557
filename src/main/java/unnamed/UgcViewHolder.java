/*
 * RecyclerView holder for a user-posted item that shows an avatar, nickname, formatted text and,
 * for comment items, a review state tag. bind stores the article, shows the row only when the
 * article has a valid author, routes avatar and name clicks to this holder and updates the review
 * tag. onClick opens the author's profile through openTarget. The follow button is hidden from
 * construction onward.
 */
package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

@NBSInstrumented
public class UgcViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    protected ConstraintLayout container;
    YdRoundedImageView avatar;
    TextView userName;
    TextView contentText;
    ImageView imageSelect;
    View followButton;
    private Context context;
    private TextView stateTag;
    private NewsArticle item;

    public UgcViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        container = (ConstraintLayout) itemView.findViewById(R.id.ugc_container);
        avatar = (YdRoundedImageView) itemView.findViewById(R.id.ugc_round_view);
        userName = (TextView) itemView.findViewById(R.id.ugc_user_name);
        contentText = (TextView) itemView.findViewById(R.id.ugc_text);
        imageSelect = (ImageView) itemView.findViewById(R.id.ugc_img_select);
        followButton = itemView.findViewById(R.id.user_follow);
        // INVISIBLE keeps the follow button's space in the layout, unlike GONE.
        followButton.setVisibility(View.INVISIBLE);
        stateTag = (TextView) itemView.findViewById(R.id.ugc_state_tag);
    }

    public void bind(NewsArticle item) {
        // Leaves the view and the stored item unchanged when the avatar, text view, name view or
        // item is missing.
        if (!allNonNull(avatar, contentText, userName, item)){
            return;
        }
        this.item = item;
        if (NewsArticle.hasValidAuthor(this.item)) {
            container.setVisibility(View.VISIBLE);
            avatar.setRoundAsCircle(true);
            avatar.setImageUrl(this.item.author.profile, 0, false, true);
            avatar.setOnClickListener(this);
            // The content is passed to the formatter together with the context and the cached
            // server time.
            contentText.setText(ClickThrottle.format(this.item.content, context, GlobalDataCache.getInstance().serverTime));
            userName.setText(this.item.author.nickname);
            userName.setOnClickListener(this);
            updateReviewState();
        } else {
            // Without a valid author the whole container is hidden, and this bind sets no click
            // listeners.
            container.setVisibility(View.GONE);
        }
    }

    /**
     * True only if the array is non-null and holds no null element; an empty array gives true.
     */
    private boolean allNonNull(Object... objects){
        boolean result = false;
        if (objects == null) {
            return result;
        }

        result = true;
        for (Object o : objects) {
            if (o == null) {
                result = false;
                break;
            }
        }
        return result;
    }

    private void updateReviewState(){
        // Only CommentItem4 items have a review state; for others the tag keeps whatever
        // visibility it already had.
        if (!(item instanceof CommentItem4)){
            return;
        }
        final CommentItem4 ci = (CommentItem4) item;
        if (ci.isHidden()){
            stateTag.setVisibility(View.GONE);
            return;
        }
        stateTag.setVisibility(View.VISIBLE);
        // Background and text colour follow night mode as it is at bind time.
        stateTag.setBackgroundResource(NightModeManager.getInstance().isNightMode() ? R.drawable.ugc_review_fail_bg_nt : R.drawable.ugc_review_fail_bg);
        stateTag.setTextColor(NightModeManager.getInstance()
                .isNightMode() ? itemView.getResources().getColor(com.wellatro.ad.R.color.gray_first_nt) : itemView.getResources().getColor(com.wellatro.ad.R.color.gray_first));
        // A selected comment shows the review-failed text; any other shows the under-review text.
        if (ci.isSelected()){
            stateTag.setText(itemView.getResources().getString(R.string.ugc_review_fail));
        } else {
            stateTag.setText(itemView.getResources().getString(R.string.ugc_under_review));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Avatar and nickname taps both open the profile for item.author.utk; other views fall
        // through with no action.
        switch (v.getId()){
            case R.id.ugc_round_view:
            case R.id.ugc_user_name:
                openTarget(item.author.utk);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Subclasses can override this to change what a tap on the author opens.
     */
    protected void openTarget(String target) {
        ArticleActionUtils.showProfile(context, item, target);
    }
}
