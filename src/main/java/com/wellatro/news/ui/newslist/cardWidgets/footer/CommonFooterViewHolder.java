/*
 * Is the list-adapter version of the common footer. It shows the channel of a FooterCard's base
 * NewsItem with a card-type-specific style and arrow. The click handler is built from the card
 * context, and the click listener is attached to the row once in the constructor. Each bindItem
 * replaces the stored item, applies the display type 16 expand rewrite, and restyles the title. A
 * click sends the current item to the handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.footer;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.CardContext;
import unnamed.ChannelItemClickHandler;
import unnamed.FooterCard;
import unnamed.BaseItemViewHolder;
import unnamed.NewsItem;
import unnamed.NightModeManager;

@NBSInstrumented
public class CommonFooterViewHolder extends BaseItemViewHolder<FooterCard> implements View.OnClickListener {

    private TextView titleView;
    private NewsItem itemData;
    private ChannelItemClickHandler actionHelper;

    public CommonFooterViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_news_item_common_footer);
        // The handler is created once per holder and kept across rebinds.
        actionHelper = ChannelItemClickHandler.create(cardContext);

        titleView = (TextView) findView(R.id.title);
        // Because the listener is attached before any bind, a click before the first bindItem
        // passes a null item to the handler.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindItem(FooterCard card) {
        // card must be non-null. Its baseCard is stored for onClick as well as for styling.
        itemData = card.baseCard;
        // The rewrite changes the shared NewsItem's channel in place, so later clicks and other
        // users of the item see the expand entry.
        if (itemData.displayType == 16) {
            itemData.channel.name = "加载更多频道";
            itemData.channel.channelId = "expand";
            itemData.channel.type = "anti-ambi-channel";
        }

        updateFooterStyle();
    }

    private void updateFooterStyle() {
        // A null base item or channel hides the title.
        if (itemData == null || itemData.channel == null) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        } else {
            // Special-topic types get a centered 15sp title with a fixed arrow and 6 px gap. The
            // welfare type is handled next, and every other type falls to the default style.
            if ("specialTopic_newslist".equals(itemData.cardType) ||
                    "ad_special_topic".equals(itemData.cardType)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                titleView.setPadding(0, 0, 0, 0);
                titleView.setTextColor(NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.title_text_nt) : getResources().getColor(R.color.title_text));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                Drawable arrowIcon = getResources().getDrawable(R.drawable.theme_list_footer_arrow);
                // The bounds must be set because setCompoundDrawables uses them as given.
                arrowIcon.setBounds(0, 0, arrowIcon.getIntrinsicWidth(), arrowIcon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, null, arrowIcon, null);
                titleView.setCompoundDrawablePadding(6);
            } else if ("welfare_suicide".equals(itemData.cardType)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                titleView.setPadding(0, 0, 0, 0);
                // Both branches give the same blue, so this style ignores night mode.
                titleView.setTextColor(NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.blue_3261a3) : getResources().getColor(R.color.blue_3261a3));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                Drawable arrowIcon = getResources().getDrawable(R.drawable.suicide_help_footer_arrow);
                arrowIcon.setBounds(0, 0, arrowIcon.getIntrinsicWidth(), arrowIcon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, null, arrowIcon, null);
                titleView.setCompoundDrawablePadding(6);
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                lp.gravity = Gravity.CENTER_VERTICAL;
                titleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.news_list_padding_left), 0, 0, 0);
                titleView.setTextColor(NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.content_text_nt) : getResources().getColor(R.color.content_text));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                // Only the default style swaps its arrow icon for night mode.
                Drawable arrowIcon = NightModeManager.getInstance().isNightMode() ? getResources().getDrawable(R.drawable.list_recommend_go_nt) : getResources().getDrawable(R.drawable.list_recommend_go);
                arrowIcon.setBounds(0, 0, arrowIcon.getIntrinsicWidth(), arrowIcon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, null, arrowIcon, null);
                titleView.setCompoundDrawablePadding(15);
            }

            // The title is shown again in case a previous bind of this recycled holder hid it.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(itemData.channel.name);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (actionHelper != null) {
            // The handler receives whichever item was bound last.
            actionHelper.onItemClick(itemData);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
