/*
 * Draws a footer row that shows a channel name with an arrow and hands the NewsItem to a
 * ChannelItemClickHandler on click. The constructors apply the shared edge padding. setItemData
 * stores the item and, for display type 16, rewrites its channel into an expand entry. On its
 * first call it also looks up the title view and registers the click listener, then styles the
 * title by card type. titleView stays null and clicks are not wired until setItemData has run at
 * least once.
 */
package com.wellatro.news.ui.newslist.cardWidgets.footer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.ChannelItemClickHandler;
import unnamed.CardStyleManager;
import unnamed.NewsItem;
import unnamed.NightModeManager;

@NBSInstrumented
public class CommonFooterCardView extends LinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {
    /**
     * Set on the first setItemData so the view lookup and click registration happen only once per
     * view.
     */
    public boolean	initialized = false;

    private TextView			titleView = null;
    private NewsItem			itemData = null;
    private ChannelItemClickHandler actionHelper;
    private int position;

    public CommonFooterCardView (Context context, AttributeSet attrs) {
        super(context, attrs);
        registerTheme(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CommonFooterCardView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerTheme(context);
    }

    public CommonFooterCardView (Context context) {
        this(context, null);
    }

    private void initTitleView() {
        if(!initialized) {
            initialized = true;

            titleView = (TextView) findViewById(R.id.title);
            setOnClickListener(this);
        }
    }

    public void setActionHelper(ChannelItemClickHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    private void registerTheme(Context context) {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_item_common_footer;
    }

    @Override
    public void bindViews() {
        // The local lookup shadows the field, so this works even before initTitleView has run.
        // Only the left padding is replaced, with the float dimension truncated to int.
        View titleView = findViewById(R.id.title);

        int leftPadding = (int) getResources().getDimension(CardStyleManager.getInstance().getPaddingDimenRes());
        titleView.setPadding(leftPadding, titleView.getPaddingTop(),
                titleView.getPaddingRight(), titleView.getPaddingBottom());
    }

    /**
     * item must be non-null, and for display type 16 its channel must be too, because both are
     * dereferenced before any check.
     */
    public void setItemData(NewsItem item, int position) {
        itemData = item;
        // The channel is overwritten in place on the shared NewsItem, so other holders of the item
        // see the new name. The click handler also receives "expand" as the channel id.
        if (itemData.displayType == 16){
            itemData.channel.name = "加载更多频道";
            itemData.channel.channelId = "expand";
            itemData.channel.type = "anti-ambi-channel";
        }

        this.position = position;

        // The title lookup must come before styling, since updateFooterStyle uses titleView.
        initTitleView();
        updateFooterStyle();
    }

    private void updateFooterStyle() {
        // A null item or channel hides the title. The null check on titleView covers the case
        // where the lookup found nothing.
        if (itemData == null || itemData.channel == null) {
            if(titleView != null) {
                titleView.setVisibility(GONE);
            }
        }
        else {
            // Three styles are chosen by card type. Special-topic cards get a centered 15sp title
            // with a fixed arrow. The welfare type gets a centered 13dip blue title. Every other
            // type gets a left-padded 12sp title with a day or night arrow.
            if ("specialTopic_newslist".equals(itemData.cardType)||
				"ad_special_topic".equals(itemData.cardType)) {

                LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                titleView.setPadding(0, 0, 0, 0);
                titleView.setTextColor(NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.title_text_nt) : getResources().getColor(R.color.title_text));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                Drawable arrowIcon = getResources().getDrawable(R.drawable.theme_list_footer_arrow);
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // to the intrinsic size first or the arrow would not appear at its natural size.
                arrowIcon.setBounds(0,0,arrowIcon.getIntrinsicWidth(),arrowIcon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null,null,arrowIcon,null);
                titleView.setCompoundDrawablePadding(6);
            }else if("welfare_suicide".equals(itemData.cardType)){
                LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                titleView.setPadding(0, 0, 0, 0);
                // Both branches pick the same color, so night mode does not change this footer's
                // text color.
                titleView.setTextColor(NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.blue_3261a3) : getResources().getColor(R.color.blue_3261a3));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                Drawable arrowIcon = getResources().getDrawable(R.drawable.suicide_help_footer_arrow);
                arrowIcon.setBounds(0,0,arrowIcon.getIntrinsicWidth(),arrowIcon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null,null,arrowIcon,null);
                titleView.setCompoundDrawablePadding(6);
            } else {
                LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
                lp.gravity = Gravity.CENTER_VERTICAL;
                titleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.news_list_padding_left), 0, 0, 0);
                titleView.setTextColor(NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.content_text_nt) : getResources().getColor(R.color.content_text));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                Drawable arrowIcon = NightModeManager.getInstance().isNightMode() ? getResources().getDrawable(R.drawable.list_recommend_go_nt) : getResources().getDrawable(R.drawable.list_recommend_go);
                arrowIcon.setBounds(0,0,arrowIcon.getIntrinsicWidth(),arrowIcon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null,null,arrowIcon,null);
                titleView.setCompoundDrawablePadding(15);
            }

            // Visibility is restored here because an earlier bind with no channel may have hidden
            // the title.
            titleView.setVisibility(VISIBLE);
            titleView.setText(itemData.channel.name);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is only registered after itemData is assigned, so itemData is non-null
        // here. Without a handler the click is ignored.
        if (actionHelper != null) {
            actionHelper.onItemClick(itemData);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
