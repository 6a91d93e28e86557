/*
 * Fills a card header with the avatar, name, time, a more button or follow button, and a
 * review-state tag. bindItem serves comment entries, and bindProfile serves profile posts and also
 * sets the review tag. Follow-button taps go to the FeedActionHandler with the item's utk and
 * source. The button's progress and selected state come from sticky StateChangeEvents on EventBus,
 * which arrive only between registerBus and unregisterBus.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信息流卡片Header
 */
@NBSInstrumented
@SuppressWarnings("all")
public class ProfileHeaderController implements View.OnClickListener {
    private FeedActionHandler mListener;

    private View mRootView;
    private YdRoundedImageView mIconView;
    private TextView mNameView;
    private TextView mTimeView;
    private ImageView mMoreButton;

    private YdProgressButton mFollowBtn;
    private TextView mUgcStateView;
    /**
     * Holds the item's utk. It is matched against event keys and passed to profile and follow
     * actions.
     */
    private String mItemId;
    private FeedItem2 mCurItem;
    private String mItemSource;

    /**
     * With a null root view nothing is looked up and no listener is set.
     */
    public ProfileHeaderController(View rootView, FeedActionHandler listener) {
        if (rootView != null) {
            mRootView = rootView;
            mIconView = (YdRoundedImageView) rootView.findViewById(R.id.profile_icon);
            mIconView.setDisposeImageOnDetach(false);
            mIconView.setRoundAsCircle(true);
            mIconView.setOnClickListener(this);
            mMoreButton = (ImageView) rootView.findViewById(R.id.profile_more_btn);
            mMoreButton.setVisibility(View.VISIBLE);
            mMoreButton.setOnClickListener(this);
            mNameView = (TextView) rootView.findViewById(R.id.profile_name);
            mNameView.setTextSize(DisplayUtil.getScaledTextSize(16.0F));
            mNameView.setOnClickListener(this);
            mTimeView = (TextView) rootView.findViewById(R.id.comment_time);
            mTimeView.setTextSize(DisplayUtil.getScaledTextSize(11.0F));
            mFollowBtn = (YdProgressButton) rootView.findViewById(R.id.profile_follow_btn);
            // The selected state, meaning already following, and the unselected state send
            // different handler calls.
            mFollowBtn.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
                @Override
                public void onClickInSelectedState(View view) {
                    mListener.loadMoreFeed(view.getContext(), mItemId, mItemSource);
                }

                @Override
                public void onClickInUnSelectedState(View view) {
                    mListener.loadFeedWithLogin(view.getContext(), mItemId, mItemSource);
                }
            });
            mUgcStateView = (TextView) rootView.findViewById(R.id.ugc_state_tag);
            mListener = listener;
        }
    }

    /**
     * Comment entries take the time from commentData.date; bindProfile takes it from
     * feedItem.date.
     */
    public void bindItem(FeedItem2 item) {
        mCurItem = item;
        mItemId = item.utk;
        mItemSource = item.source;
        bindHeader(mItemId, item.meta.userInfo.profile, item.meta.userInfo.nickname, item.commentData.date, item.meta.following);
    }

    public void bindProfile(FeedItem2 item) {
        mCurItem = item;
        mItemId = item.utk;
        mItemSource = item.source;
        bindHeader(mItemId, item.meta.userInfo.profile, item.meta.userInfo.nickname, item.feedItem.date, item.meta.following);
        bindUgcState(item.isReviewPassed(), item.isReviewFailed());
    }

    private void bindHeader(String itemId, String icon, String name, String date, boolean followed) {
        Context context = mNameView.getContext();
        mIconView.setImageUrl(icon, 3, true);
        mNameView.setText(name);
        // The time is formatted against the app's stored server time offset.
        mTimeView.setText(ClickThrottle.formatTime(date, mTimeView.getContext(), AppSettings.getInstance().serverTimeOffset));
        // When the friend list is not empty, the more button shows. When it is empty, the follow
        // button shows instead, selected if the item's author is already followed.
        if (!mListener.isFriendListEmpty(context)) {
            mMoreButton.setVisibility(View.VISIBLE);
            mFollowBtn.setVisibility(View.GONE);
        } else {
            mMoreButton.setVisibility(View.GONE);
            mFollowBtn.setVisibility(View.VISIBLE);
            mFollowBtn.setSelected(followed);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.profile_icon || id == R.id.profile_name) {
            mListener.openProfile(v.getContext(), mItemId);
        } else if (id == R.id.profile_more_btn) {
            // A tap before any bind has no item, so no menu is shown.
            if (mCurItem != null) {
                mListener.showCommentMenu(mCurItem);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Because the subscription is sticky, the latest posted event is also delivered on
     * registration. It is removed from the sticky store before the key check, whatever item it
     * names.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(StateChangeEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            if (TextUtils.equals(event.key, mItemId)) {
                // enabled=true means a follow request is in progress: the button is disabled and
                // its progress starts. false means the request ended: the button is re-enabled
                // with the event's selected state.
                if (event.enabled) {
                    mFollowBtn.setEnabled(false);
                    mFollowBtn.start();
                } else {
                    mFollowBtn.setEnabled(true);
                    mFollowBtn.stop();
                    mFollowBtn.setSelected(event.selected);
                }
            }
        }
    }

    /**
     * isCard carries the review-passed flag. A passed item hides the tag and gets 5 dp of top
     * padding; other items get zero top padding and a tag saying failed or under review.
     */
    private void bindUgcState(boolean isCard, boolean isFailed) {
        if (isCard) {
            mUgcStateView.setVisibility(View.GONE);
            mRootView.setPadding(mRootView.getPaddingLeft(), ScreenUtil.dp2px(5.0f), mRootView.getPaddingRight(),
                    mRootView.getPaddingBottom());
        } else {
            mRootView.setPadding(mRootView.getPaddingLeft(), 0, mRootView.getPaddingRight(), mRootView.getPaddingBottom());
            mUgcStateView.setVisibility(View.VISIBLE);
            mUgcStateView.setBackgroundResource(NightModeManager.getInstance().isNightMode() ? R.drawable.ugc_review_fail_bg_nt : R.drawable
                    .ugc_review_fail_bg);
            mUgcStateView.setTextColor(
                    NightModeManager.getInstance().isNightMode() ? mUgcStateView.getResources().getColor(com.wellatro.ad.R.color.gray_first_nt) : mUgcStateView
                            .getResources().getColor(com.wellatro.ad.R.color.gray_first));
            if (isFailed) {
                mUgcStateView.setText(mUgcStateView.getResources().getString(R.string.ugc_review_fail));
            } else {
                mUgcStateView.setText(mUgcStateView.getResources().getString(R.string.ugc_under_review));
            }
        }
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber is registered
     * twice, for example on repeated onShow calls.
     */
    public void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering only when registered keeps onHide harmless without a matching onShow.
     */
    public void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
