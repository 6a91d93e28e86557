/*
 * MediaAccountFragment is the fragment for one bottom tab. It embeds a followed-accounts list as a
 * child fragment and reapplies night mode whenever a local broadcast arrives. Because the tab host
 * switches tabs with hide/show, this fragment maps hide and show onto pause and resume, and passes
 * the change on to the child list. A visible resume tells the host activity that this fragment is
 * the selected one. A back press asks the host to switch to the home tab. A header button opens a
 * web page through ActivityLauncher and sends a stat event.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

/**
 * 关注tab对应的Fragment
 */
public class MediaAccountFragment extends BaseFragment2 implements BackPressHandler {

    private Channel channel;
    private YidianhaoListFragment myfollowedFragment;
    private BroadcastReceiver br;

    /**
     * The channel is stored as a Serializable under the key "channel", and onCreateView reads it
     * back from there. Instances must therefore come from this factory, or getArguments() is null
     * when onCreateView runs.
     */
    public static MediaAccountFragment newInstance(Channel channel) {
        MediaAccountFragment f = new MediaAccountFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("channel", channel);
        f.setArguments(bundle);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initViews must run on the freshly inflated root before it is returned, because it looks
        // up the title and the button inside it.
        View mainLayout = inflateView(inflater, container, R.layout.fragment_wellatro_hao);
        initViews(mainLayout);

        channel = (Channel) getArguments().getSerializable("channel");

        // 展示"我的关注"在此处
        myfollowedFragment = (YidianhaoListFragment) getChildFragmentManager().findFragmentById(R.id.yidianhao_content_container);
        // After recreation, the child FragmentManager may already hold a restored list in the
        // container. A new list is added only when none is found, so two lists never stack.
        // commitNowAllowingStateLoss attaches the child synchronously, so it exists before
        // onCreateView returns.
        if (myfollowedFragment == null) {
            myfollowedFragment = YidianhaoListFragment.newInstance(true);
            getChildFragmentManager().beginTransaction().add(R.id.yidianhao_content_container, myfollowedFragment).commitNowAllowingStateLoss();
        }

        // The returned receiver is kept in br so that onDestroy can unregister the same instance.
        // Any broadcast it receives just reapplies the current night-mode state.
        br = LocalBroadcastHelper.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNightMode(NightModeManager.getInstance().isNightMode());
            }
        });

        return mainLayout;
    }

    private void initViews(View root) {
        View btnMediaAccount = root.findViewById(R.id.btn_yidianhao);

        // Both views are cast to FrameLayout.LayoutParams, so the layout must place them directly
        // in a FrameLayout. setLayoutParams is called again so the changed margins are applied.
        if (!StatusBarUtil.isTranslucentStatusBarSupported()) {
            // 不做沉浸式处理时，去掉状态栏的占位
            TextView textView = (TextView) root.findViewById(R.id.yidianhao_title);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = 0;
            textView.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams btnLayoutParams = (FrameLayout.LayoutParams) btnMediaAccount.getLayoutParams();
            btnLayoutParams.topMargin = 0;
            btnMediaAccount.setLayoutParams(btnLayoutParams);
        }

        btnMediaAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click-trace enter and exit calls bracket the handler and must stay paired.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                openMediaAccountPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_fragment_my_followed;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastHelper.unregister(getActivity(), br);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing this fragment is forwarded to the child list here. Hidden maps to
        // onPause and shown maps to onResume, because hide/show leaves the real lifecycle running.
        myfollowedFragment.onHiddenChanged(hidden);//使得myfollowedFragment也一起显隐
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume is reached both from the lifecycle and from onHiddenChanged(false). The
        // isHidden guard makes a lifecycle resume do nothing while another tab covers this one.
        if (!isHidden()) {
            HipuApplication.getInstance().isInYidianhaoChannel = false;

            updateNightMode(NightModeManager.getInstance().isNightMode());

            // 通过回调接口，通知与当前tab对应的fragment到达了显示状态
            if (getActivity() instanceof SelectedFragmentListener) {
                ((SelectedFragmentListener) getActivity()).setSelectedFragment(this);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns whatever switchTabToHome reports. Any host other than NavibarHomeActivity gets
        // false, so the back press is not consumed.
        return getActivity() instanceof NavibarHomeActivity ?
                ((NavibarHomeActivity) getActivity()).switchTabToHome() : false;
    }

    private void openMediaAccountPage() {
        // 打开媒体号页面
        Intent intent = ActivityLauncher.getInstance().from(getActivity())
                .url("http://m.newsapp.example/mp/discover")
                .source("top")
                .title("媒体号")
                .build();
        // The page opens first, then stat event 501 is sent with page 86 and card 63.
        getActivity().startActivity(intent);

        new StatEvent.StatEventBuilder(501)
                .page(86)
                .card(63)
                .send();
    }
}
