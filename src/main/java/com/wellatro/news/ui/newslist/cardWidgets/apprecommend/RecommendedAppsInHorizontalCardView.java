/*
 * Shows a titled horizontal list of recommended apps as a custom card view. setItemData casts the
 * item, calls findViews to configure the list once behind viewsInitialized, and then calls
 * updateContent. updateContent sets the title and installs a fresh ProfileLineAdapter holding the
 * card's apps. bindViews gives the title bar the style manager's side padding. The context stored
 * by each constructor is the one the adapter is built with.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardStyleManager;
import unnamed.DisplayUtil;
import unnamed.NewsItem;
import unnamed.ProfileLineAdapter;
import unnamed.RecommendedAppsInHorizontalCard;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;

public class RecommendedAppsInHorizontalCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {
    public int position = 0;
    private TextView titleText;
    private RecyclerView groupList;
    private RecommendedAppsInHorizontalCard itemData;
    private Context context;

    @Override
    public int getLayoutResId() {
        return R.layout.card_apps_in_horizontal;
    }

    @Override
    public void bindViews() {
        View titleBar = findViewById(R.id.title_bar);
        // getPaddingDimenRes yields a dimension resource, and getDimensionPixelOffset turns it
        // into whole pixels. Only the left and right padding change; the top and bottom keep the
        // layout's values.
        int hPadding = getResources().getDimensionPixelOffset(CardStyleManager.getInstance().getPaddingDimenRes());
        titleBar.setPadding(hPadding, titleBar.getPaddingTop(), hPadding, titleBar.getPaddingBottom());
    }

    public RecommendedAppsInHorizontalCardView(Context context) {
        this(context, null);
        this.context = context;
    }

    public RecommendedAppsInHorizontalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendedAppsInHorizontalCardView(Context context, AttributeSet attrs,
                                               int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The cast throws if the item is any other NewsItem type. findViews must run before
     * updateContent, because it is what finds titleText and groupList.
     */
    public void setItemData(NewsItem item) {
        itemData = (RecommendedAppsInHorizontalCard) item;
        findViews();
        updateContent();
    }

    @Override
    protected void findViews() {
        // The guard matters because addItemDecoration appends a decoration on every call. Without
        // it, a second setItemData would stack a second spacing decoration.
        if (!viewsInitialized) {
            viewsInitialized = true;
            titleText = (TextView) findViewById(R.id.titleText);
            titleText.setTextSize(DisplayUtil.scaleFontSize(13f));

            groupList = (RecyclerView) findViewById(R.id.groupList);

            final float density = ScreenUtil.getDensity();
            // The spacing is given in dp and scaled by screen density, then truncated. At density
            // 3.0 the arguments become (int) 6.0 = 6 and (int) 45.0 = 45 pixels.
            groupList.addItemDecoration(new SpaceItemDecoration((int) (2f * density), (int) (15f * density)));
            // The layout manager is built from the application context rather than this view's
            // context, and is horizontal and not reversed.
            groupList.setLayoutManager(new HeightDetectedLinearLayoutManager(HipuApplication.getInstanceApplication().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    private void updateContent() {
        titleText.setText(itemData.cardTitle);
        // A new adapter is made on every update, so apps from an earlier card are replaced rather
        // than merged.
        ProfileLineAdapter adapter = new ProfileLineAdapter(context);
        adapter.setItems(itemData.getApps());
        groupList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
