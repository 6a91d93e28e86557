package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

/**
 * One user row: avatar, name and subtitle, and a follow button when the list allows following,
 * shown followed for a user in the account's following cache.
 * A tap on the row opens the user's profile.
 */
public class UserRelationViewHolder extends RecyclerView.ViewHolder {

    /** What the list does with a row's actions. */
    public interface UserRelationListener {
        /** Whether rows show the follow button. */
        boolean canFollow();

        void onFollowRequested(ChannelSummary wemedia, UserRelationContract.Presenter.OnFollowCallback callback);

        void onProfileClick(ChannelSummary wemedia);
    }

    private final UserRelationListener listener;
    private final YdNetworkImageView avatarView;
    private final TextView nameView;
    private final TextView subtitleView;
    private final TextView followButton;
    private ChannelSummary user;

    public UserRelationViewHolder(UserRelationListener listener, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_relation_item, parent, false));
        this.listener = listener;
        avatarView = (YdNetworkImageView) itemView.findViewById(R.id.user_relation_avatar);
        nameView = (TextView) itemView.findViewById(R.id.user_relation_name);
        subtitleView = (TextView) itemView.findViewById(R.id.user_relation_subtitle);
        followButton = (TextView) itemView.findViewById(R.id.user_relation_follow);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserRelationViewHolder.this.listener.onProfileClick(user);
            }
        });
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    return;
                }
                final String uid = user.userId;
                UserRelationViewHolder.this.listener.onFollowRequested(user,
                        new UserRelationContract.Presenter.OnFollowCallback() {
                            @Override
                            public void onFollowStateChanged(String followedUid, boolean isFollowing, boolean isFollowed) {
                                // A late answer for a user this row no longer shows is dropped.
                                if (user != null && TextUtils.equals(uid, user.userId)) {
                                    showFollowState(isFollowing, isFollowed);
                                }
                            }
                        });
            }
        });
    }

    public void bind(ChannelSummary user) {
        this.user = user;
        avatarView.setImageUrl(user.imageUrl, 0, true);
        nameView.setText(user.name);
        subtitleView.setText(user.subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(user.subtitle) ? View.GONE : View.VISIBLE);
        followButton.setVisibility(listener.canFollow() ? View.VISIBLE : View.GONE);
        showFollowState(false, isFollowing(user.userId));
    }

    /** Whether the signed-in user follows the user, as the account's following cache holds. */
    private static boolean isFollowing(String userId) {
        List<ChannelSummary> following = AccountManager.getInstance().followingList;
        if (following != null) {
            for (ChannelSummary followed : following) {
                if (followed != null && TextUtils.equals(userId, followed.userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showFollowState(boolean isFollowing, boolean isFollowed) {
        followButton.setEnabled(!isFollowing && !isFollowed);
        followButton.setText(isFollowed ? R.string.followed : R.string.user_relation_follow);
    }
}
