package com.wellatro.news.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.Arrays;

import unnamed.ChannelUtils;
import unnamed.FetchRecommendedAppsTask;
import unnamed.FileCache;
import unnamed.RecommendedApp;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.ThemeAttrHelper;

/**
 * The apps the server recommends, each opening its link. The list saved by the last visit shows at
 * once; the fetched list (FetchRecommendedAppsListener) replaces it only when it differs, and is then
 * saved for the next visit.
 */
public class AppRecommendationActivity extends HipuBaseAppCompatActivity {
    private static final String CACHE_KEY = "recommended_apps";

    View loadingView;
    RecommendedApp[] recommendedApps;
    BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ListView listView = new ListView(this);
        adapter = new AppAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openApp(recommendedApps[position]);
            }
        });
        root.addView(listView);
        loadingView = new ProgressBar(this);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        root.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(root);

        Object saved = FileCache.loadObject(CACHE_KEY);
        if (saved instanceof RecommendedApp[]) {
            recommendedApps = (RecommendedApp[]) saved;
            adapter.notifyDataSetChanged();
        }
        new FetchRecommendedAppsTask(new FetchRecommendedAppsListener(this)).waitUntilReady();
    }

    /**
     * True when the fetched list gives nothing new: no list, or the one already shown.
     */
    static boolean isNothingNew(AppRecommendationActivity activity, RecommendedApp[] apps) {
        return apps == null || Arrays.equals(activity.recommendedApps, apps);
    }

    void saveRecommendedAppToFile(RecommendedApp[] apps) {
        FileCache.saveObject(apps, CACHE_KEY);
    }

    private void openApp(RecommendedApp app) {
        if (app == null || TextUtils.isEmpty(app.link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.link));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private class AppAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return recommendedApps == null ? 0 : recommendedApps.length;
        }

        @Override
        public RecommendedApp getItem(int position) {
            return recommendedApps[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppRow row = convertView instanceof AppRow ? (AppRow) convertView : new AppRow();
            row.bind(getItem(position));
            return row;
        }
    }

    /** One app: its icon, name and description. */
    private class AppRow extends LinearLayout {
        private final YdNetworkImageView icon;
        private final TextView name;
        private final TextView description;

        AppRow() {
            super(AppRecommendationActivity.this);
            setOrientation(HORIZONTAL);
            icon = new YdNetworkImageView(getContext());
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            addView(icon, new LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(getContext());
            texts.setOrientation(VERTICAL);
            name = new TextView(getContext());
            description = new TextView(getContext());
            texts.addView(name);
            texts.addView(description);
            addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        void bind(RecommendedApp app) {
            icon.setImageUrl(app.icon, 0, true);
            name.setText(app.name);
            description.setText(app.description);
        }
    }

    static class FetchRecommendedAppsListener
        implements RequestListener
    {
        final AppRecommendationActivity activity;

        FetchRecommendedAppsListener(AppRecommendationActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onFinished(RequestResult result)
        {
            // Both the task and the API result must succeed. Otherwise the loading view stays shown.
            if ((result.getTaskResult().isSuccessful()) && (((FetchRecommendedAppsTask)result).getApiResult().isSuccess()))
            {
                // The loading view is hidden before the check below, so it stays hidden even on the early
                // return.
                this.activity.loadingView.setVisibility(View.GONE);
                final RecommendedApp[] apps = ((FetchRecommendedAppsTask)result).getRecommendedApps();
                // When this returns true, the list is not replaced, reported or saved.
                if (AppRecommendationActivity.isNothingNew(this.activity, apps)) {
                    return;
                }
                ChannelUtils.reportEvent(ChannelUtils.EventType.REC_APP_LIST);
                this.activity.recommendedApps = apps;
                this.activity.adapter.notifyDataSetChanged();
                // The save runs 600 ms later on a Handler bound to the calling thread's looper.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        FetchRecommendedAppsListener.this.activity.saveRecommendedAppToFile(apps);
                    }
                }, 600L);
            }
        }

        @Override
        public void onCancel() {}
    }
}
