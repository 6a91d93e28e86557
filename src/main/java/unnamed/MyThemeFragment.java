/*
 * Shows the user's own themes in a list that cannot be pulled, with two empty states: an empty
 * layout with a link to the hot themes, and an empty background that retries when tapped. The
 * presenter drives the screen through the MyThemesView callbacks. onResume and taps on the empty
 * background ask it to load themes, and it answers with showThemes, showEmptyLayout, showEmptyTip,
 * hideEmptyTip, hideAllContent or refreshThemes. Only refreshThemes checks for null, so the other
 * callbacks need onCreateView to have built the views first.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.widget.YdNewsEmptyBackground;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

@NBSInstrumented
public class MyThemeFragment extends BaseFragment2 implements View.OnClickListener, ThemeContract.MyThemesView {

    private Activity activity;
    private View rootView;
    private YdNewsEmptyBackground emptyBackground;
    private YdLinearLayout emptyLayout;
    private YdTextView emptyTipText;
    private YdTextView discoverText;
    private PullToRefreshListView listView;

    /**
     * Set through setPresenter, which also registers this fragment as the presenter's my-themes
     * view.
     */
    private ThemeContract.Presenter presenter;

    /**
     * Built in initViews with mode 1 and the same presenter, so the list and the fragment share
     * one data source.
     */
    private HotThemeAdapter adapter;

    /**
     * Call this before the fragment's view is created. initViews hands the presenter to the
     * adapter, and onResume calls loadMyThemes on it, so a null presenter throws there.
     */
    public void setPresenter(ThemeContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.setMyView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_my_theme, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fresh again after the user comes back from a
        // theme page.
        presenter.loadMyThemes();
    }

    private void initViews() {
        emptyBackground = (YdNewsEmptyBackground) rootView.findViewById(R.id.fl_empty_tip);
        emptyBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                presenter.loadMyThemes();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        emptyLayout = (YdLinearLayout) rootView.findViewById(R.id.llEmptyLayout);
        emptyTipText = (YdTextView) rootView.findViewById(R.id.tvEmptyTip);
        discoverText = (YdTextView) rootView.findViewById(R.id.tvGoToDiscover);
        discoverText.setOnClickListener(this);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lvMyThemes);
        // Pull-to-refresh is off, so a reload comes only from onResume or from a tap on the empty
        // background.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new HotThemeAdapter(1, presenter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, i, this);
                // A click within 1000 ms of the last one is dropped. The exit trace is still
                // called so that each enter call gets its exit.
                if (ClickThrottle.isFastClick(1000L)) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                // position 0 is the list header
                SimpleThemeChannelActivity.launch((Activity) getContext(), adapter.getThemes().get(i - 1).getChannel(), 0);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void showThemes(List<ChannelItem> themes) {
        // Does not touch the empty background; the presenter hides that separately through
        // hideEmptyTip.
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setThemes(themes);
    }

    @Override
    public void refreshThemes() {
        // The adapter is null until initViews runs, so a refresh that comes before the view exists
        // does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyTip() {
        // Hides the other two states so that only the tap-to-retry background is shown.
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyTip() {
        emptyBackground.setVisibility(View.GONE);
    }

    @Override
    public void hideAllContent() {
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyBackground.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Switches the host to its hot-theme tab. The cast assumes the fragment sits in
            // HotThemeAndMyThemeActivity.
            case R.id.tvGoToDiscover:
                ((HotThemeAndMyThemeActivity) getActivity()).setHotFragmentChoosed();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
