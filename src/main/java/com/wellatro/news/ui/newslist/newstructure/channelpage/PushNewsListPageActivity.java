package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;

import java.util.List;

import unnamed.NewsEntry;
import unnamed.NewsItem;
import unnamed.PushNewsArgs;
import unnamed.PushNewsOwner;

/**
 * The list of news a push pointed at ("push_news_list_data"), shown by a PushNewsOwner under a
 * header that names the list and its date once loaded.
 */
public class PushNewsListPageActivity extends HipuBaseAppCompatActivity {

    private TextView titleView;
    private TextView dateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_news_list);
        PushNewsArgs args = (PushNewsArgs) getIntent().getSerializableExtra("push_news_list_data");
        if (args == null) {
            finish();
            return;
        }
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        titleView = (TextView) findViewById(R.id.txt_title);
        dateView = (TextView) findViewById(R.id.txt_date);
        titleView.setText(args.subtitle);
        dateView.setText(args.date);
        PushNewsOwner fragment = (PushNewsOwner) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = PushNewsOwner.newInstance(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
        fragment.setNewsListListener(new NewsListLoadedListener(this));
    }

    /**
     * The loaded list names its title and date; an entry without a title leaves the header as is.
     */
    public void onNewsListLoaded(List<NewsItem> data, NewsEntry entry) {
        if (entry == null || TextUtils.isEmpty(entry.getTitle())) {
            return;
        }
        titleView.setText(entry.getTitle());
        dateView.setText(entry.formatDate());
        dateView.setVisibility(View.VISIBLE);
    }

    /**
     * Click listener that goes through onBackPressed, so an immersive video is released before the
     * page closes.
     */
    @NBSInstrumented
    static class BackClickListener implements View.OnClickListener {
        final PushNewsListPageActivity activity;

        BackClickListener(PushNewsListPageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Enter and exit must stay paired around the click for the trace engine.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            activity.onBackPressed();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Presenter callback that passes the loaded items and their entry straight to the activity.
     */
    static class NewsListLoadedListener implements PushNewsListPresenter.NewsListListener {
        final PushNewsListPageActivity activity;

        NewsListLoadedListener(PushNewsListPageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoaded(List<NewsItem> data, NewsEntry entry) {
            activity.onNewsListLoaded(data, entry);
        }
    }
}
