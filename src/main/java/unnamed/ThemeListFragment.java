/*
 * Fragment that shows the list of hot themes, acting as the hot-list view for a ThemeContract
 * presenter. setPresenter must be called before the view is created, since it registers this
 * fragment as the presenter's hot view and initViews hands the presenter to the adapter and starts
 * the first load. Each resume asks the presenter to re-sync subscription flags, and a tap on the
 * empty tip reloads the list. A tap on a row opens that theme's channel page.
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
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.widget.YdNewsEmptyBackground;

import java.util.List;

public class ThemeListFragment extends BaseFragment2 implements ThemeContract.ThemeListView {
    private ThemeContract.Presenter presenter;
    private HotThemeAdapter themeAdapter;
    private PullToRefreshListView themeListView;
    private View rootView;
    private YdNewsEmptyBackground emptyView;
    private Activity activity;

    /**
     * Registers this fragment back on the presenter, so load results come back through setThemes,
     * showEmpty and the other view methods.
     */
    public void setPresenter(ThemeContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.setHotView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_hot_theme, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshHotThemes();
    }

    private void initViews() {
        emptyView = (YdNewsEmptyBackground) rootView.findViewById(R.id.fl_empty_tip);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.loadHotThemes();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        themeListView = (PullToRefreshListView) rootView.findViewById(R.id.lvRecommendThemes);
        // Pull gestures are turned off, so the empty tip's click is the only reload path here.
        themeListView.setMode(PullToRefreshBase.Mode.DISABLED);
        themeAdapter = new HotThemeAdapter(0, presenter);
        themeListView.setAdapter(themeAdapter);
        themeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Taps that the one-second throttle rejects are ignored.
                if (!ClickThrottle.isThrottled(1000L)) {
                    // The pull-to-refresh list counts one row ahead of the adapter's first theme,
                    // so one is subtracted to get the theme's index.
                    SimpleThemeChannelActivity.launch(((Activity) getContext()),
                            themeAdapter.getThemes().get(position - 1).getChannel(), 0);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        // The first load starts once the views exist, because the presenter's callbacks touch the
        // list and the empty view.
        presenter.loadHotThemes();
    }

    @Override
    public void setThemes(List<ChannelItem> items) {
        themeAdapter.setThemes(items);
    }

    @Override
    public void notifyDataChanged() {
        themeAdapter.notifyDataSetChanged();
    }

    /**
     * showEmpty and showList switch which of the empty tip and the list is visible.
     */
    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        themeListView.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        emptyView.setVisibility(View.GONE);
        themeListView.setVisibility(View.VISIBLE);
    }
}
