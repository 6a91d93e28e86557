/*
 * Hosts a child web-view fragment that shows the theme centre page. The URL comes from the theme
 * bottom tab's channelId when it is set, and from a default otherwise. When the fragment is hidden
 * it loads a blank page and pauses the web fragment; when it is shown again it reloads the page
 * and resumes. A local broadcast re-applies night mode, and back press switches to the home tab.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class ThemeCenterFragment extends BaseFragment2 implements BackPressHandler {
    /**
     * Used only when the theme tab is missing or has an empty channelId.
     */
    private static String DEFAULT_URL = "http://m.news-portal.example/hybrid/app/topic";

    private YdWebViewFragment webFragment;
    private String currentUrl;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Arguments are set to an empty bundle; nothing reads any value from it.
     */
    public static ThemeCenterFragment newInstance() {
        ThemeCenterFragment fragment = new ThemeCenterFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflateView(inflater, container, R.layout.theme_center_fragment);
        // The toolbar container in the inflated layout is hidden.
        view.findViewById(com.wellatro.ad.R.id.toolbar_container).setVisibility(View.GONE);
        // Any broadcast received through this helper re-applies the current night mode. The
        // receiver is kept so that onDestroy can unregister it.
        broadcastReceiver = LocalBroadcastHelper.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNightMode(NightModeManager.getInstance().isNightMode());
            }
        });
        initWebView(view);

        return view;
    }

    private void initWebView(View view) {
        // The web fragment is looked up by id in the child fragment manager, so the layout must
        // declare it. A missing fragment would fail at setPageName.
        webFragment = (YdWebViewFragment) getChildFragmentManager().findFragmentById(R.id.webFragment);
        webFragment.setPageName("ThemeCenter");
        currentUrl = DEFAULT_URL;
        BottomTabData tab = BottomTabManager.getInstance().findTab(ChannelType.THEME);
        if (tab != null) {
            String channelId = tab.channelId;
            if (!TextUtils.isEmpty(channelId)) {
                // The tab's channelId is loaded as the page URL itself.
                currentUrl = channelId;
            }
        }

        webFragment.loadUrl(currentUrl);
    }

    @Override
    public boolean handleBackPress() {
        if (getActivity() instanceof NavibarHomeActivity) {
            // Returns what switchTabToHome returns. Outside that activity it returns false, so the
            // caller handles back itself.
            return ((NavibarHomeActivity) getActivity()).switchTabToHome();
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding does not pause a fragment, so the page is blanked and onPause is called
            // directly. Showing it again reloads currentUrl and calls onResume.
            webFragment.loadUrl("about:blank");
            onPause();
        } else {
            // Reload this web page when we come back.
            webFragment.loadUrl(currentUrl);
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web fragment is paused only while hidden. A lifecycle pause while the fragment is
        // visible leaves the web view running.
        if (isHidden()) {
            webFragment.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Work on resume happens only while visible: night mode is re-applied, the web view
        // resumes, and the host is told that this is the selected fragment.
        if (!isHidden()) {
            updateNightMode(NightModeManager.getInstance().isNightMode());
            webFragment.onResume();
            if (getActivity() instanceof SelectedFragmentListener) {
                ((SelectedFragmentListener) getActivity()).setSelectedFragment(ThemeCenterFragment.this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, while getActivity() still returns the host.
        LocalBroadcastHelper.unregister(getActivity(), broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_main_bg_status_bar_layout;
    }

}
