/*
 * One tappable theme cell with a cover image, a name and an optional hot badge. setData fills the
 * cell, and a global layout listener records the root width. Both then call updateNameMaxWidth,
 * which limits the name to the width left over after the image, the right padding and a visible
 * badge. A tap turns the theme into a Channel and opens it through ContentTypeLauncher.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import unnamed.Channel;
import unnamed.ContentTypeLauncher;
import unnamed.ScreenUtil;
import unnamed.TextUtils2;
import unnamed.ThemeListCard2;

@NBSInstrumented
public class ThemeItemListCardItemView extends RelativeLayout implements View.OnClickListener {

    private ThemeListCard2.Theme data;

    private YdRoundedImageView coverImage;
    private TextView nameView;
    private YdNetworkImageView hotFlagView;

    private ContentTypeLauncher clickHandler;

    // 计算热门角标和主题图片在一行里所占的宽度
    private int hotFlagSpace = ScreenUtil.getDimen(R.dimen.theme_item_list_item_hotflag_width_height) + ScreenUtil.getDimen(R.dimen.theme_item_list_item_hotflag_margin_left);
    /**
     * Each space is a size plus its margin, read from dimension resources when the view is
     * constructed.
     */
    private int imageSpace = ScreenUtil.getDimen(R.dimen.theme_item_list_item_image_width_height) + ScreenUtil.getDimen(R.dimen.theme_item_list_item_image_margin_left);
    private int paddingRight = ScreenUtil.getDimen(R.dimen.theme_item_list_item_padding_right);
    /**
     * Root width at the last layout pass; it stays 0 until the first pass, and updateNameMaxWidth
     * treats 0 as unknown.
     */
    private int globalLayoutWidth = 0;

    public ThemeItemListCardItemView(Context context) {
        super(context);
        initView(context);
    }

    public ThemeItemListCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThemeItemListCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.card_theme_item_list_item, this);
        bindViews();
    }

    private void bindViews(){
        coverImage = (YdRoundedImageView) findViewById(R.id.themeImage);
        nameView = (TextView) findViewById(R.id.themeName);
        hotFlagView = (YdNetworkImageView) findViewById(R.id.hotFlag);
        setOnClickListener(this);

        clickHandler = new ContentTypeLauncher();

        final ViewGroup root = (ViewGroup) findViewById(R.id.root);
        // The listener is never removed, so every layout pass refreshes the limit, including
        // passes caused by the badge changing visibility.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                globalLayoutWidth = root.getWidth();
                updateNameMaxWidth();
            }
        });
    }

    public void setData(ThemeListCard2.Theme theme){
        data = theme;

        nameView.setText(data.themeShowName);

        if (data.hot){
            hotFlagView.setVisibility(View.VISIBLE);
            // With an empty icon URL the badge is shown with whatever image it already held.
            if (!TextUtils2.isEmpty(data.hotIcon)){
                hotFlagView.setImageUrl(data.hotIcon, 0, false);
            }
        } else {
            hotFlagView.setVisibility(View.GONE);
        }

        // Must run after the badge visibility is set, because the limit subtracts the badge only
        // when it is VISIBLE.
        updateNameMaxWidth();
        // Every theme gets the same bundled cover image.
        coverImage.setImageResource(R.drawable.theme_default_icon);
    }


    /**
     * Example: a 600 px root, 120 px of image space, 24 px of padding and a visible 48 px badge
     * give 600 - 120 - 24 - 48 = 408 px. A zero width, or a result of zero or less, lifts the
     * limit to Integer.MAX_VALUE.
     */
    private void updateNameMaxWidth() {
        int derivation = 0;
        if (globalLayoutWidth != 0) {
            // 计算一行的宽度减去主题图片占用的宽度及右边的padding值
            derivation = globalLayoutWidth - imageSpace - paddingRight;
            // 减去热门角标占用的宽度，如果热门角标不显示的话就不需要减去
            if (hotFlagView.getVisibility() == VISIBLE)   {
                derivation = derivation - hotFlagSpace;
            }
        }
        if (derivation > 0) {
            nameView.setMaxWidth(derivation);
        } else {
            nameView.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Channel c = new Channel();
        c.name = data.themeName;
        c.fromId = data.themeFromId;
        c.context = data.themeType;
        // The cast requires the cell to sit in an Activity context. The theme's name, source id
        // and type become the channel's name, fromId and context.
        clickHandler.openByContentType((Activity) getContext(), c);
        NBSEventTraceEngine.onClickEventExit();
    }
}
