package com.wellatro.news.ui.newthememode.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.MyThemeFragment;
import unnamed.ThemeContract;
import unnamed.ThemeListFragment;
import unnamed.ThemeListPresenter;

/**
 * Hot themes and the user's own themes as two tabs (0 hot, 1 mine), both driven by one
 * ThemeListPresenter that names the tabs and loads each list.
 */
public class HotThemeAndMyThemeActivity extends HipuBaseAppCompatActivity implements ThemeContract.ThemeView {

    private ThemeContract.Presenter presenter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View loadingView;
    private final ThemeListFragment hotFragment = new ThemeListFragment();
    private final MyThemeFragment myFragment = new MyThemeFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_and_my_theme);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        loadingView = findViewById(R.id.loading);
        new ThemeListPresenter(this);
        hotFragment.setPresenter(presenter);
        myFragment.setPresenter(presenter);
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ThemeListFragment) {
                    ((ThemeListFragment) fragment).setPresenter(presenter);
                } else if (fragment instanceof MyThemeFragment) {
                    ((MyThemeFragment) fragment).setPresenter(presenter);
                }
            }
        }
        presenter.start();
    }

    @Override
    public void setPresenter(ThemeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** The presenter names the tabs in their order: 0 is the hot list, 1 the user's. */
    @Override
    public void setDataForTab(final String[] tabs) {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? hotFragment : myFragment;
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.onTabSelected(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** Switches to the hot themes, e.g. from the empty list of the user's themes. */
    public void setHotFragmentChoosed() {
        viewPager.setCurrentItem(0);
    }
}
