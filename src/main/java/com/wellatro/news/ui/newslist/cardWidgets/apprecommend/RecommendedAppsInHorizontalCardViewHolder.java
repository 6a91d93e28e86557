/*
 * Holder form of the horizontal recommended-apps card. The constructor finds the title and list,
 * sets density-scaled spacing, and installs a horizontal layout manager and one ProfileLineAdapter
 * kept for the holder's life. bind sets the title and passes the card's apps to that adapter's
 * addItems.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;

import unnamed.ItemViewHolder3;
import unnamed.DisplayUtil;
import unnamed.ProfileLineAdapter;
import unnamed.RecommendedAppsInHorizontalCard;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;

public class RecommendedAppsInHorizontalCardViewHolder extends ItemViewHolder3<RecommendedAppsInHorizontalCard> {
    public int position = 0;
    private TextView titleText;
    private ProfileLineAdapter adapter;

    public RecommendedAppsInHorizontalCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_apps_in_horizontal);

        titleText = (TextView) findView(R.id.titleText);
        titleText.setTextSize(DisplayUtil.scaleFontSize(13f));

        RecyclerView groupList = (RecyclerView) findView(R.id.groupList);

        final float density = ScreenUtil.getDensity();
        // Same scaling as the card view: at density 2.0 the spacing values are 4 and 30 pixels.
        groupList.addItemDecoration(new SpaceItemDecoration((int) (2f * density), (int) (15f * density)));
        groupList.setLayoutManager(new HeightDetectedLinearLayoutManager(HipuApplication.getInstanceApplication().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ProfileLineAdapter(getContext());
        groupList.setAdapter(adapter);
    }

    @Override
    public void bind(RecommendedAppsInHorizontalCard data) {
        titleText.setText(data.cardTitle);
        // Every bind feeds the same adapter created in the constructor. The card view, by
        // contrast, builds a new adapter on each update.
        adapter.addItems(data.getApps());
    }

}
