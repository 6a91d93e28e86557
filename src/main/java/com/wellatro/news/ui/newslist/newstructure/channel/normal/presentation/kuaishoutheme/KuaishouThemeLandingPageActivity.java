package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import android.support.design.widget.AppBarLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.widgets.ThemeChannel.ThemeKuaishouLandingPageHeader;
import com.wellatro.news.ui.widgets.ThemeChannel.ThemeKuaishouLandingPageToolBar;
import com.wellatro.news.video.VideoLifeCycleObserver;
import com.wellatro.video.view.FloatView;

import unnamed.Channel;
import unnamed.ChannelData;
import unnamed.KuaishouThemeChannelFragment;
import unnamed.PageConfig;

/**
 * A theme's short-video landing page: hosts KuaishouThemeChannelFragment for the theme's channel
 * handed in under "channel" below a header that shows the theme the feed's pages describe, and a
 * toolbar with the theme's name, whose title fades in as the header scrolls away. A tapped tile
 * plays over the feed.
 */
public class KuaishouThemeLandingPageActivity extends HipuBaseAppCompatActivity {

    public static void launch(Activity activity, Channel channel) {
        Intent intent = new Intent(activity, KuaishouThemeLandingPageActivity.class);
        intent.putExtra("channel", channel);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaishou_theme_landing_page);
        // A tile plays its video on the page's float layer, through the page's presenters.
        VideoLifeCycleObserver videoObserver = new VideoLifeCycleObserver(this);
        videoObserver.setFloatView((FloatView) findViewById(R.id.float_video_view));
        getLifecycle().addObserver(videoObserver);
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        if (channel == null) {
            finish();
            return;
        }
        final ThemeKuaishouLandingPageHeader header = findViewById(R.id.kuaishou_landing_page_header);
        final ThemeKuaishouLandingPageToolBar toolBar = findViewById(R.id.kuaishou_landing_page_toolbar);
        toolBar.setData(channel, this, getIntent().getIntExtra("source_type", 1), isPush(), currentGroupId);
        AppBarLayout appBarLayout = findViewById(R.id.kuaishou_landing_page_app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBar, int offset) {
                float ratio = appBar.getTotalScrollRange() == 0 ? 0 : -offset / (float) appBar.getTotalScrollRange();
                header.setAlphaOfHeader(1 - ratio);
                toolBar.setRatio(1 - ratio);
            }
        });
        KuaishouThemeChannelFragment fragment = KuaishouThemeChannelFragment.newInstance(
                ChannelData.newBuilder().setChannel(channel).build());
        fragment.setListener(new IThemeChannelPresenter.UpdateListener() {
            @Override
            public void onUpdate(PageConfig headerDecoration) {
                header.bindData(headerDecoration);
            }
        });
        fragment.bindAppBarLayout(appBarLayout);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
