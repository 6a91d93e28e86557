package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardStyleManager;
import unnamed.NightModeManager;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeBaseViewHolder;

/**
 * Card that shows a background image, two title rows for the first two documents, a two-column
 * staggered grid fed by the shared adapter, a footer and the shared header. initChildViews looks
 * up and wires the children, and bindData fills them from cardData, which needs at least two docs,
 * a themeInfo and a marquee. Clicks on the two titles open their documents here, and every other
 * click is passed to the base class.
 */
@NBSInstrumented
public class ThemeSpecialArticlePicCardView extends ThemeSpecialBaseCardView implements CardStyleManager.StyleableGroup{
    private YdRatioImageView bgImage;
    private TextView titleView1;
    private TextView titleView2;
    private RecyclerView recycler;
    private ThemeSpecialFooterView footerView;

    public ThemeSpecialArticlePicCardView(Context context) {
        super(context);
    }

    public ThemeSpecialArticlePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_channel_article_picture_cardview;
    }

    @Override
    public void bindViews() {
        int spacing = ThemeBaseViewHolder.screenSpacing;
        ViewGroup container = (ViewGroup) findViewById(R.id.content_panel);
        container.setPadding(spacing, container.getPaddingTop(), spacing, container.getPaddingBottom());
    }

    @Override
    void initChildViews() {
        bgImage = (YdRatioImageView) findViewById(R.id.bg_image);
        titleView1 = (TextView) findViewById(R.id.subcard_title_1);
        titleView1.setOnClickListener(this);
        titleView2 = (TextView) findViewById(R.id.subcard_title_2);
        titleView2.setOnClickListener(this);
        recycler = (RecyclerView) findViewById(R.id.recycle);
        footerView = (ThemeSpecialFooterView) findViewById(R.id.footer);
        footerView.setOnClickListener(this);

        // Two columns laid out top to bottom; the decoration gets the picture divider with zeros
        // in its other two slots.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler.addItemDecoration(new SpaceItemDecoration(ScreenUtil.getDimensionPixelSize(R.dimen.theme_channel_article_picture_divider), 0, 0));
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
    }

    @Override
    void bindData() {
        // An empty background URL hides the image outright; otherwise ensureInitialized decides,
        // which also hides it in night mode even though the URL is still loaded.
        if(TextUtils.isEmpty(cardData.themeInfo.backgroundUrl)) {
            bgImage.setVisibility(GONE);
        }else {
            ensureInitialized();
            bgImage.setImageUrl(cardData.themeInfo.backgroundUrl, 0, false);
        }

        // docs[0] and docs[1] feed the two title rows and their clicks, while the adapter call
        // below passes 2 and 2 for the grid.
        titleView1.setText(cardData.docs.get(0).title);
        titleView2.setText(cardData.docs.get(1).title);

        adapter.setData(cardData, 2, 2, actionHelper);

        if(footerView != null){
            footerView.setTipText(cardData.themeInfo.footerTip, true);
        }

        // The toggle shows unless hideToggle is set.
        headerView.setTitle(cardData.themeInfo.title, true)
                .setToggle(!cardData.hideToggle, headerListener, cardData)
                .setMarquee(cardData.marquee.name, cardData.marquee.imageUrl);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Re-checking after a theme change lets a switch to or from night mode hide or restore the
        // background; before any data is bound cardData is null, so only night mode decides.
        super.setTheme(theme);
        ensureInitialized();
    }

    // hides the background image in night mode or when the bound card has no background URL
    private void ensureInitialized() {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        boolean noUrl = cardData != null && TextUtils.isEmpty(cardData.themeInfo.backgroundUrl);
        if(bgImage != null) bgImage.setVisibility((isNightMode || noUrl)?GONE:VISIBLE);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case  R.id.subcard_title_1:
                // Both titles pass 300 as the last argument, with positions 0 and 1 matching their
                // docs index.
                actionHelper.onCardClicked(context, cardData.docs.get(0), null, 0, 300);
                break;

            case  R.id.subcard_title_2:
                actionHelper.onCardClicked(context, cardData.docs.get(1), null, 1, 300);
                break;

            default:
                // The footer and any other view using this listener are handled by the base class.
                super.onClick(v);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
