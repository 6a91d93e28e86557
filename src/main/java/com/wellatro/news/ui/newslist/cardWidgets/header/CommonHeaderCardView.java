package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AudioListCard;
import unnamed.ColorUtils;
import unnamed.DisplayUtil;
import unnamed.NightModeManager;
import unnamed.ScreenUtil;

/**
 * 普通的通用，频道名，log，右箭头
 * List-view form of CommonHeaderViewHolder, on the same card_news_item_common_header layout.
 */
public class CommonHeaderCardView extends BaseHeaderView {

    //----------------------------------
    // field
    //----------------------------------
    public boolean contentInited;
    public YdNetworkImageView headerBg;
    public View headerTitleLine;
    private YdNetworkImageView iconView;
    private TextView headerNameView;
    private TextView titleView;
    private View headerDivider;
    private TextView displayInfoView;
    private ImageView arrowsView;


    //----------------------------------
    // constructor and init method
    //----------------------------------
    public CommonHeaderCardView(Context context) {
        this(context, null);
    }

    public CommonHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void clear() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_item_common_header;
    }

    //----------------------------------
    // inherit method
    //----------------------------------
    @Override
    protected void initViews() {
        // Views are looked up only once.
        if (contentInited) {
            return;
        }
        contentInited = true;
        iconView = (YdNetworkImageView) findViewById(R.id.icon);
        headerNameView = (TextView) findViewById(R.id.headerName);
        titleView = (TextView) findViewById(R.id.title);
        headerDivider = findViewById(R.id.header_divider);
        displayInfoView = (TextView) findViewById(R.id.display_information);
        arrowsView = (ImageView) findViewById(R.id.arrows);
        headerTitleLine = findViewById(R.id.headerTitleLine);
        headerBg = (YdNetworkImageView) findViewById(R.id.header_bg);
    }

    /**
     * Allows the call to setBackground, which needs API 16. The runtime SDK checks below use a
     * transparent color on older devices instead.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void bindData() {
        if (card == null || card.headerInfo == null) {
            return;
        }
        // Only these card types give the title line a pressable selector background, with the
        // drawable chosen by night mode. Every other type gets no background. The action block at
        // the end runs after this and clears the background again when the action is empty or
        // unsupported.
        if ("qalist".equals(card.cardType) || "weibo".equals(card.cardType) || "baike".equals(card.cardType)
                || "itinerary".equals(card.cardType) || "music_card".equals(card.cardType)) {
            if (NightModeManager.getInstance().isNightMode()) {
                headerTitleLine.setBackgroundResource(R.drawable.selector_card_nt);
            } else {
                headerTitleLine.setBackgroundResource(R.drawable.selector_card);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                headerTitleLine.setBackground(null);
            } else {
                headerTitleLine.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }

        //Background
        String url = card.headerInfo.backgroundImage;
        // A null or empty background URL hides the image, so a recycled holder does not keep the
        // previous card's background.
        if (TextUtils.isEmpty(url)) {
            headerBg.setVisibility(View.GONE);
        } else {
            headerBg.setImageUrl(url, 0, false);
            headerBg.setVisibility(View.VISIBLE);
        }

        // url头像
        if (TextUtils.isEmpty(card.headerInfo.icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            // Relative icon paths get the card image host prefix, so the following startsWith
            // check is true for them. This rewrites card.headerInfo.icon in place, and a later
            // rebind sees the absolute value and does not add the prefix twice.
            if (!card.headerInfo.icon.startsWith("http")) {
                card.headerInfo.icon = "http://s.cards.example/c/" + card.headerInfo.icon;
            }
            iconView.setVisibility(View.VISIBLE);
            iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);
            // Icons on the card image host are sized 24dp and all others 28dp. At density 3.0 that
            // is 72px against 84px. Both branches reset the size, so a recycled view never keeps
            // the other one.
            if (card.headerInfo.icon.startsWith("http://s.cards.example")) {
                iconView.setImageUrl(card.headerInfo.icon, 0, true);
                ViewGroup.LayoutParams params = iconView.getLayoutParams();
                params.height = params.width = (int) (24 * ScreenUtil.getDensity());
                iconView.setLayoutParams(params);
            } else {
                // AudioListCard icons use the four-argument setImageUrl overload; all other cards
                // use the three-argument one.
                if (card instanceof AudioListCard) {
                    iconView.setImageUrl(card.headerInfo.icon, 4, false, true);
                } else {
                    iconView.setImageUrl(card.headerInfo.icon, 4, false);
                }
                ViewGroup.LayoutParams params = iconView.getLayoutParams();
                params.height = params.width = (int) (28 * ScreenUtil.getDensity());
                iconView.setLayoutParams(params);
            }
        }
        if (TextUtils.isEmpty(card.headerInfo.name)) {
            headerNameView.setVisibility(View.GONE);
        } else {
            // The name color is set only when one is given. Otherwise the view keeps whatever
            // color it had before. A value that cannot be parsed falls back to white.
            if (!TextUtils.isEmpty(card.headerInfo.nameColor)) {
                int color = ColorUtils.parseColor(card.headerInfo.nameColor, Color.WHITE);
                headerNameView.setTextColor(color);
            }
            headerNameView.setVisibility(View.VISIBLE);
            headerNameView.setText(card.headerInfo.name);
            // Uses 3 less than the base text size before DisplayUtil scaling. A base of 16 gives
            // 13 sp before scaling.
            headerNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.scaleTextSize(DisplayUtil.getBaseTextSize() - 3f));
        }

        // The divider is shown and hidden together with the title.
        if (TextUtils.isEmpty(card.headerInfo.title)) {
            titleView.setVisibility(View.GONE);
            headerDivider.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(card.headerInfo.titleColor)) {
                int color = ColorUtils.parseColor(card.headerInfo.titleColor, Color.WHITE);
                titleView.setTextColor(color);
            }

            titleView.setVisibility(View.VISIBLE);
            headerDivider.setVisibility(View.VISIBLE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.scaleTextSize(DisplayUtil.getBaseTextSize() - 3f));
            titleView.setText(card.headerInfo.title);
        }

        // the arrow is only shown for supported action types
        if (TextUtils.isEmpty(card.headerInfo.action)) {
            // With no action the info text and arrow are hidden, and the title-line background is
            // cleared even for the selector card types above.
            displayInfoView.setVisibility(View.GONE);
            arrowsView.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                headerTitleLine.setBackground(null);
            } else {
                headerTitleLine.setBackgroundColor(Color.parseColor("#00000000"));
            }
        } else if (TextUtils.equals(card.headerInfo.actionType, "channelId") || TextUtils.equals(card.headerInfo.actionType, "channel")
                || TextUtils.equals(card.headerInfo.actionType, "url") || TextUtils.equals(card.headerInfo.actionType, "vertical") || TextUtils.equals(card.headerInfo.actionType, "article")) {
            displayInfoView.setVisibility(View.VISIBLE);
            arrowsView.setVisibility(View.VISIBLE);
        } else {
            // Action types outside the list above are treated the same as having no action.
            displayInfoView.setVisibility(View.GONE);
            arrowsView.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                headerTitleLine.setBackground(null);
            } else {
                headerTitleLine.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
    }
}
