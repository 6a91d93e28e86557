/*
 * Shows the entries of a grouped follow or like message as a list of user rows. The constructor
 * copies each entry's image, name, user id and subtitle into a ChannelSummary, which
 * UserRelationViewHolder binds; any other message type gives an empty list. Rows report that they
 * cannot follow, and tapping a profile opens ProfileFeedActivity for that user id.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.profile.ProfileFeedActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<UserRelationViewHolder> {

    private List<ChannelSummary> messages = new ArrayList<>();
    private Context context;

    @Override
    public UserRelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UserRelationViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public MessageCenterAdapter(Context cxt, BaseItem message) {
        context = cxt;

        List<BaseItem> items = new ArrayList<>();

        // Only these two types contribute entries; their items lists must be non-null, since
        // addAll throws on null.
        if (message instanceof FollowNoticeMessage) {

            items.addAll(((FollowNoticeMessage) message).items);

        } else if (message instanceof LikeGroupMessage) {

            items.addAll(((LikeGroupMessage) message).items);

        }

        /**
         * Fake messages for adapter
         */
        for (BaseItem item : items) {

            // Each entry is adapted into a ChannelSummary because the holder binds that type.
            ChannelSummary msg = new ChannelSummary();

            msg.imageUrl = item.imageUrl;
            msg.name = item.name;
            msg.userId = item.userId;
            msg.subtitle = item.subtitle;

            messages.add(msg);

        }
    }

    public UserRelationViewHolder createHolder(ViewGroup parent, int viewType) {
        return new UserRelationViewHolder(new UserRelationViewHolder.UserRelationListener() {
            @Override
            public boolean canFollow() {
                // The holder is told following is not allowed, and the follow callback below does
                // nothing.
                return false;
            }

            @Override
            public void onFollowRequested(ChannelSummary wemedia, UserRelationContract.Presenter.OnFollowCallback callback) {

            }

            @Override
            public void onProfileClick(ChannelSummary wemedia) {
                if (wemedia != null) {
                    // Rows without a user id ignore the tap.
                    if (!TextUtils.isEmpty(wemedia.userId)) {
                        ProfileFeedActivity.launchActivity(context, wemedia.userId);
                    }
                }
            }
        }, parent);
    }

    public void bindHolder(UserRelationViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the user id's hash, so userId must be non-null, and two entries for the
        // same user get the same id.
        return messages.get(position).userId.hashCode();
    }


}
