/*
 * Shows a compact front-list card with a title plus at most one tag: either a source-channel label
 * or a hot-flag image. bindViews looks the views up only once, guarded by titleLayoutDone, and
 * does not call the base bindViews. bindData then sets the divider, the title size, text and read
 * color, and which tag is visible. Unlike the other cards, it names its layout through
 * getLayoutResId. It also takes part in CardStyleManager as a StyleableGroup whose applyStyle does
 * nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardClickHandler;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.ColorUtils;
import unnamed.DisplayUtil;
import unnamed.NightModeManager;
import unnamed.ReadStatusManager;
import unnamed.TextFormatUtil;

@NBSInstrumented
public class NewsSmallFrontCardView extends NewsBaseCardView implements
        OnClickListener, CardStyleManager.StyleableGroup {
    private static final String TAG = NewsSmallFrontCardView.class.getSimpleName();

    /**
     * Read once from NightModeManager at construction; a later switch of night mode does not
     * update this field.
     */
    protected boolean nightMode = false;

    protected YdNetworkImageView hotFlagImage = null;

    protected TextView sourceChannelView = null;

    public NewsSmallFrontCardView(Context context) {
        this(context, null);
    }

    public NewsSmallFrontCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public NewsSmallFrontCardView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        nightMode = NightModeManager.getInstance().isNightMode();
    }

    /**
     * Stores the handler straight into the inherited field instead of delegating to the base
     * setter.
     */
    @Override
    public void setActionHelper(CardClickHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * Forwards the card and display position to the base setItemData, with false as its second
     * argument.
     */
    public void setItemData(CardItem card, int display_position,
                            int channelId) {
        super.setItemData(card, false, display_position);
    }

    @Override
    public void bindViews() {
        // The titleLayoutDone flag makes these lookups happen once per view instance, so later
        // rebinds reuse the cached views.
        if (!titleLayoutDone) {
            middleDivider = findViewById(R.id.middleDivider);
            titleLayoutDone = true;

            titleView = (TextView) findViewById(R.id.news_title);
            hotFlagImage = (YdNetworkImageView) findViewById(R.id.hotFlag);
            sourceChannelView = (TextView) findViewById(R.id.sourceChannelTag);
        }
    }

    @Override
    protected void bindData() {
        if (card != null) {
            if (middleDivider != null) {
                // The first card hides its divider with INVISIBLE, which keeps the divider's space
                // so row heights stay the same.
                if (cardItem.first) {
                    middleDivider.setVisibility(View.INVISIBLE);
                } else {
                    middleDivider.setVisibility(View.VISIBLE);
                }
            }
            if (titleView != null) {
                titleView.setTextSize(DisplayUtil.getTitleTextSize());

                titleView.setText(TextFormatUtil.formatTitle(card.title));

                // Read status is keyed by the original docid when the card has one, otherwise by
                // docId. The title color follows that result.
                boolean isRead = ReadStatusManager.getInstance().isRead(card.hasOriginalDocId() ? card.getOriginalDocId() : card.docId);
                applyTextColor(titleView, isRead);
            }

            // A non-empty source-channel name takes priority and hides the hot flag. Otherwise a
            // non-empty hotFlagUrl shows the hot flag and hides the channel tag. Otherwise both
            // are hidden. For example, a card with both a channel name and a hotFlagUrl shows only
            // the channel tag.
            if (card != null && card.sourceChannel != null && !TextUtils.isEmpty(card.sourceChannel.name)) {
                if (sourceChannelView != null) {
                    sourceChannelView.setVisibility(View.VISIBLE);
                    sourceChannelView.setTextColor(ColorUtils.parseColor(card.sourceChannel.color, R.color.skin_primary_red));
                    sourceChannelView.setText(card.sourceChannel.name);
                }
                if (hotFlagImage != null) {
                    hotFlagImage.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(card.hotFlagUrl)) {
                if (hotFlagImage != null) {
                    hotFlagImage.setVisibility(View.VISIBLE);
                    // The default resource is set before setImageUrl, so it is already in place
                    // when the load starts.
                    hotFlagImage
                            .setDefaultImageResId(R.drawable.list_tag_recommend);
                    hotFlagImage.setImageUrl(card.hotFlagUrl, 0, true);
                }
                if (sourceChannelView != null) {
                    sourceChannelView.setVisibility(View.GONE);
                }
            } else {
                if (hotFlagImage != null) {
                    hotFlagImage.setVisibility(View.GONE);
                }
                if (sourceChannelView != null) {
                    sourceChannelView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a bound card the base handler is skipped, but the exit call still runs, so enter
        // and exit stay paired.
        if (card != null) {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_small_front;
    }

    /**
     * Left empty, so style changes from CardStyleManager do not alter this card.
     */
    @Override
    public void applyStyle() {
    }
}
