package unnamed;

import android.support.annotation.StringRes;

import java.util.List;

/**
 * Defines the view and presenter of a user relation list: the view reports its list type and
 * renders loading, error and pages of users, while the presenter loads, refreshes, follows and
 * opens profiles.
 */
public interface UserRelationContract {
    interface UserRelationView extends View2<Presenter> {
        void setLoading(boolean isLoading);
        void setErrorState(boolean isError);
        void showErrorMessage(@StringRes int code);
        void showUsers(List<ChannelSummary> users, boolean hasMore, boolean isRefresh);

        /**
         * 0 is the following list; UserRelationPresenter pages any other type and offers follow
         * only on type 1.
         */
        int getListType();
    }

    interface Presenter extends unnamed.Presenter {
        @StringRes int getEmptyTextRes();
        boolean canBeFollowed();
        void refresh();
        void refreshOnResume();

        void follow(ChannelSummary channel, OnFollowCallback onFollowCallback);
        void openProfile(ChannelSummary channel);

        interface OnFollowCallback {
            /**
             * UserRelationPresenter calls this with (true, false) when a follow starts, (false,
             * true) on success and (false, false) on failure.
             */
            void onFollowStateChanged(String uid, boolean isFollowing, boolean isFollowed);
        }
    }
}
