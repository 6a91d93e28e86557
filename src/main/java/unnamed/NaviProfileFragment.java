package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.NaviProfileLineItemLayout;
import com.wellatro.news.ui.widgets.profile.ProfileFourItemLayout;
import com.wellatro.news.ui.widgets.profile.ProfileLoginItemLayout;
import com.wellatro.news.ui.widgets.profile.ProfileUserInfoItemLayout;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab fragment. The prize listener is released in onDestroyView. The broadcast receiver
 * and the EventBus registration are released in onDestroy.
 */
@NBSInstrumented
public class NaviProfileFragment extends BaseFragment2 implements View.OnClickListener, BackPressHandler {
    public ProfilePagePresenter presenter;
    private View rootView;
    private LoginContract.Presenter listener;

    private ProfileLoginItemLayout loginItem;
    private ProfileUserInfoItemLayout userInfoItem;
    private ProfileFourItemLayout fourItem;
    private NaviProfileLineItemLayout lineLayout;


    private ProfileNavigator navigator;

    private BroadcastReceiver receiver;
    private TextView messageCountView;
    private ImageView messageIcon;

    /**
     * Must be called before onCreateView, because initLoginItem hands this listener to the login
     * item.
     */
    public void setListener(LoginContract.Presenter listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pageName = "uiNaviProfile";
        rootView = createRootView(inflater, container, R.layout.navibar_profile_layout_v2);
        // navigator is created before initViews, since initFourItem registers it as the four-item
        // listener. refreshViews and updateLoginState rely on the views that initViews finds.
        DataManager.getInstance().getProfileFeedInjector().inject(this);
        navigator = new ProfileNavigator(getActivity());
        initViews();
        refreshViews();
        updateLoginState();
        Analytics.onEvent(HipuApplication.getInstanceApplication(), "pageNaviProfile");
        StatsReporter2.report(35, (ContentValues) null);

        // Removed again in onDestroyView.
        observer = new ProfileItemListener();
        GlobalDataCenter.getInstance().getCheckinPrizeManager().addListener(observer);
        return rootView;
    }

    public void initViews() {
        rootView.findViewById(R.id.btn_settings).setOnClickListener(this);
        rootView.findViewById(R.id.message_ll).setOnClickListener(this);
        initLoginItem();
        initUserInfoItem();
        initFourItem();
        initLineLayout();
        // Re-applies night mode on every broadcast it receives.
        receiver = LocalBroadcastHelper.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                applyNightMode(NightModeManager.getInstance().isNightMode());
            }
        });

        SwipableVerticalLinearLayout swipableVerticalLinearLayout = (SwipableVerticalLinearLayout) rootView.findViewById(R.id.rootContainer);
        swipableVerticalLinearLayout.setOnSwipingListener(new SwipableVerticalLinearLayout.OnSwipingListener() {
            @Override
            public void showPreviousItem() {

            }

            @Override
            public void showNextItem() {

            }

            @Override
            public void onDoubleClicked() {

            }
        });
        messageCountView = (TextView) rootView.findViewById(R.id.message_count);
        messageIcon = (ImageView)rootView.findViewById(R.id.icon_message);
        EventBus.getDefault().register(this);

        View scrollView = rootView.findViewById(R.id.scroll_view);
        // Before KitKat, the status-bar height is taken off the top padding only when a positive
        // value remains. Padding 100 with a 50 bar gives 50; padding 40 stays 40.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            int paddingTop = scrollView.getPaddingTop() - StatusBarUtil.getStatusBarHeight();
            if (paddingTop > 0) {
                scrollView.setPadding(scrollView.getPaddingLeft(), paddingTop,
                        scrollView.getPaddingRight(), scrollView.getPaddingBottom());
            }
        }
    }

    private void initLineLayout() {
        lineLayout = (NaviProfileLineItemLayout) rootView.findViewById(R.id.profile_line_layout_item);
    }

    private void initLoginItem() {
        loginItem = (ProfileLoginItemLayout) rootView.findViewById(R.id.profile_login_item);
        loginItem.setPresenter(listener);
        loginItem.hideSpecialLoginIfUnavailable();
    }

    private void initUserInfoItem() {
        userInfoItem = (ProfileUserInfoItemLayout) rootView.findViewById(R.id.profile_user_info_item);
        userInfoItem.setProfilePresenter(presenter);
    }

    private void initFourItem() {
        fourItem = (ProfileFourItemLayout) rootView.findViewById(R.id.profile_four_item);
        fourItem.setListener(navigator);
    }

    private void refreshViews() {
        setMessageCount(AppSettings.getInstance().getUnreadMessageCount());
        refreshLines();
    }

    /**
     * The manager's list is copied, so the layout binds a snapshot rather than the shared
     * synchronized list.
     */
    private void refreshLines() {
        ArrayList<ProfileLine> lines = new ArrayList<>();
        lines.addAll(ProfileLineManager.getInstance().getLines());
        lineLayout.bindItems(lines);
    }

    /**
     * Does nothing until initViews has found the badge view. Counts above 99 show as "99+". Zero
     * or less hides the badge but keeps its space.
     */
    public void setMessageCount(int count) {
        if (messageCountView != null) {
            if (count > 0) {
                messageCountView.setVisibility(View.VISIBLE);
                messageCountView.setTextSize(DisplayUtil.getScaledTextSize(9.0F));
                if (count > 99) {
                    messageCountView.setText("99+");
                } else {
                    messageCountView.setText(String.valueOf(count));
                }
            } else {
                messageCountView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden; onHiddenChanged replays it when the fragment is shown again. User
        // info is refreshed only when its item is visible, and a fresh user-info request goes out
        // on each visible resume.
        if (!isHidden()) {
            applyNightMode(NightModeManager.getInstance().isNightMode());
            HipuApplication.getInstance().isInYidianhaoChannel = false;
            if (getActivity() instanceof SelectedFragmentListener) {
                ((SelectedFragmentListener) getActivity()).setSelectedFragment(this);
            }
            // A login elsewhere (LoginPresenter2) changed the account: the lines and the user row
            // are the new account's.
            if (HipuApplication.getInstance().mbAccountChannged) {
                HipuApplication.getInstance().mbAccountChannged = false;
                refreshLines();
                updateLoginState();
            }
            if (userInfoItem.getVisibility() == View.VISIBLE) {
                userInfoItem.refresh();
            }
            lineLayout.resume();
            UserInfoRequest request = new UserInfoRequest(null);
            request.prepare();
            request.execute();
            requestUnreadCount();
        }
    }

    /** The badge of the message icon shows the unread messages the server counts. */
    private void requestUnreadCount() {
        new UnreadCountUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), MessageRepository.getInstance())
                .execute(SimpleBuilder.create(), new ChannelObserver<MessageListResult>() {
                    @Override
                    public void onNext(MessageListResult result) {
                        AppSettings.getInstance().setMessageCount(result.messageCount);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        lineLayout.pauseBanners();
    }

    /**
     * With no account, the views keep their inflated state. A guest sees the login item, while the
     * user-info item stays INVISIBLE and keeps its space.
     */
    private void updateLoginState() {
        Account2 account = GlobalDataCenter.getInstance().getAccount();
        if (account == null) {
            return;
        }

        View loginTips = rootView.findViewById(R.id.login_tips);
        if (account.isGuest()) {
            loginItem.setVisibility(View.VISIBLE);
            userInfoItem.setVisibility(View.INVISIBLE);
            loginTips.setVisibility(View.VISIBLE);
        } else {
            loginItem.setVisibility(View.GONE);
            userInfoItem.setVisibility(View.VISIBLE);
            userInfoItem.loadUserInfo(account);
            // Refreshed here only when already resumed; otherwise onResume does the refresh.
            if (isResumed()) {
                userInfoItem.refresh();
            }
            loginTips.setVisibility(View.GONE);
        }
    }

    private CheckinPrizeManager.Listener observer;

    /**
     * Pauses or resumes the line layout's coins and banners as the check-in prize manager reports
     * its state.
     */
    final class ProfileItemListener implements CheckinPrizeManager.Listener {
        private ProfileItemListener() {
        }

        @Override
        public void onShown() {
            lineLayout.pauseCoins();
        }

        @Override
        public void onHidden() {
            lineLayout.resumeCoins();
        }

        @Override
        public void onRefresh() {
            lineLayout.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalDataCenter.getInstance().getCheckinPrizeManager().removeListener(observer);
        lineLayout.refreshCoins();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastHelper.unregister(getActivity(), receiver);
        EventBus.getDefault().unregister(this);
        // Each part is null-checked, since onDestroy can run without the view having been built.
        if (fourItem != null) {
            fourItem.clearListener();
        }
        if (navigator != null) {
            navigator = null;
        }
        if (loginItem != null) {
            loginItem.reset();
        }
        // The listener is destroyed once and then cleared.
        if (listener != null) {
            listener.detachView();
            listener = null;
        }
        if (userInfoItem != null) {
            userInfoItem.onDestroy();
        }

        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.message_ll:
                // The unread badge is hidden as soon as messages are opened.
                messageCountView.setVisibility(View.INVISIBLE);
                navigator.openMessages();
                break;
            case R.id.btn_settings:
                navigator.openSettings();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Back is consumed only when the host is NavibarHomeActivity and it actually switches to the
     * home tab. Otherwise it propagates.
     */
    @Override
    public boolean handleBackPressed() {
        return (getActivity() instanceof NavibarHomeActivity && ((NavibarHomeActivity) getActivity()).switchTabToHome());
    }

    /**
     * Delivered on the main thread. A channel change restarts the push query and rebuilds the
     * lines and login state. A message count event updates the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event == null) return;
        if (event instanceof ChannelChangedEvent) {
            HipuApplication.getInstance().startPushQuery();
            refreshLines();
            updateLoginState();
        } else if (event instanceof MessageCountEvent) {
            MessageCountEvent messageEvent = (MessageCountEvent) event;
            setMessageCount(messageEvent.count);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main_bg_status_bar_layout;
    }
}
