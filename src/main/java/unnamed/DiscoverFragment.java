/*
 * Hosts two child fragments, discover and my-discover, in one container and switches between them
 * on tab clicks. selectTab stores the tab name in currentTab, switchFragment adds or shows the
 * matching child and hides the other, and updateTabColors repaints both labels. A local broadcast
 * receiver repaints the tabs and night mode whenever it fires, and onDestroy unregisters it.
 * Because a host may hide and show this fragment rather than pause it, onHiddenChanged calls
 * onPause and onResume so exposure flushing and night mode follow visibility.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

@NBSInstrumented
public class DiscoverFragment extends BaseFragment2 implements View.OnClickListener, BackPressHandler {

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    private View rootView;
    private TextView discoverTab;
    private TextView myDiscoverTab;
    private BroadcastReceiver loginReceiver;

    private String currentTab;
    private DiscoveryFragment discoverFragment;
    private MyDiscoveryFragment myDiscoverFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_faxian_layout;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "DiscoveryCenterFragment";
        rootView = createRootView(inflater, container, R.layout.mobile_fragment_activity_layout);

        // Kept in a field so onDestroy can unregister this same receiver.
        loginReceiver = LocalBroadcastHelper.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateTabColors();
                updateNightMode(NightModeManager.getInstance().isNightMode());
            }
        });

        initViews();
        // Every view creation asks for the discover tab. selectTab does nothing when the tab
        // already equals currentTab.
        selectTab("discover");
        return rootView;
    }

    private void initViews() {
        bindViews();
    }

    private void bindViews() {
        discoverTab = (TextView) rootView.findViewById(R.id.discover);
        myDiscoverTab = (TextView) rootView.findViewById(R.id.mydiscover);
        discoverTab.setOnClickListener(this);
        myDiscoverTab.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment reapplies night mode and registers itself with the activity as
        // the selected fragment.
        if (!isHidden()) {
            updateNightMode(NightModeManager.getInstance().isNightMode());
            if (getActivity() instanceof SelectedFragmentListener) {
                ((SelectedFragmentListener) getActivity()).setSelectedFragment(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending card exposures are flushed whenever the page stops being seen, including when it
        // is hidden through onHiddenChanged.
        CardExposeReporter.getInstance().flushCards(1);
    }

    @Override
    public boolean handleBackPressed() {
        if (getActivity() instanceof NavibarHomeActivity) {
            // A back press moves the home activity to its home tab and returns what
            // switchTabToHome reports. Any other host gets false.
            return ((NavibarHomeActivity) getActivity()).switchTabToHome();
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not run its pause and resume callbacks, so they are
        // invoked here by hand.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.discover:
                selectTab("discover");
                break;
            case R.id.mydiscover:
                // The my-discover click is reported before the tab switch, and only for that tab.
                sendMyDiscoverStat();
                selectTab("mydiscover");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void sendMyDiscoverStat() {
        new StatEvent.StatEventBuilder(801)
                .pageType(5000)
                .entry(2001)
                .send();
    }

    private void selectTab(String tab) {
        if (!TextUtils2.contentEquals(tab, currentTab)) {
            currentTab = tab;
            switchFragment();
            updateTabColors();
        }
    }

    private void switchFragment() {
        // Children are looked up by tag before any are created. Fragments that the child manager
        // restored after recreation are therefore reused and not added a second time.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (discoverFragment == null) {
            discoverFragment = (DiscoveryFragment) getChildFragmentManager().findFragmentByTag("discover");
        }
        if (myDiscoverFragment == null) {
            myDiscoverFragment = (MyDiscoveryFragment) getChildFragmentManager().findFragmentByTag("mydiscover");
        }
        // currentTab is set just before this call, so the string switch never sees null. Any other
        // name leaves the transaction empty.
        switch (currentTab) {
            case "discover": {
                if (discoverFragment == null) {
                    // A missing child is created and added under its tag, which is what the lookup
                    // above finds next time.
                    discoverFragment = DiscoveryFragment.tryLoadData();
                    ft.add(com.wellatro.ad.R.id.container, discoverFragment, "discover");
                } else {
                    ft.show(discoverFragment);
                }
                if (myDiscoverFragment != null) {
                    ft.hide(myDiscoverFragment);
                }
                break;
            }
            case "mydiscover": {
                if (myDiscoverFragment == null) {
                    myDiscoverFragment = MyDiscoveryFragment.tryLoadData();
                    ft.add(com.wellatro.ad.R.id.container, myDiscoverFragment, "mydiscover");
                } else {
                    ft.show(myDiscoverFragment);
                }
                if (discoverFragment != null) {
                    ft.hide(discoverFragment);
                }
                break;
            }
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch run even after the host has saved its state.
        // Such a change may then be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    private void updateTabColors() {
        // Only "discover", compared without regard to case, takes the first branch. A null or any
        // other value takes the second.
        if ("discover".equalsIgnoreCase(currentTab)) {
            applySelectedColor(myDiscoverTab);
            applyUnselectedColor(discoverTab);
        } else {
            applySelectedColor(discoverTab);
            applyUnselectedColor(myDiscoverTab);
        }
    }

    private void applySelectedColor(TextView textView) {
        // Each color helper ignores a null view and picks one of two colors by the current night
        // mode.
        if (textView != null) {
            if (NightModeManager.getInstance().isNightMode()) {
                textView.setTextColor(ResourceUtil.getColor(com.wellatro.ad.R.color.gray_666666));
            } else {
                textView.setTextColor(ResourceUtil.getColor(com.wellatro.ad.R.color.gray_a5a5a5));
            }
        }
    }

    private void applyUnselectedColor(TextView textView) {
        if (textView != null) {
            if (NightModeManager.getInstance().isNightMode()) {
                textView.setTextColor(ResourceUtil.getColor(com.wellatro.ad.R.color.gray_bababa));
            } else {
                textView.setTextColor(ResourceUtil.getColor(com.wellatro.ad.R.color.black_222222));
            }
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastHelper.unregister(getActivity(), loginReceiver);
        super.onDestroy();
    }
}
