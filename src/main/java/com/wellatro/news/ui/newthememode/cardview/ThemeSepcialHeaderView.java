/*
 * Header bar for theme cards holding an icon, title, subtitle, a marquee line with image, a
 * get-all text and a toggle button. The constructors register with CardStyleManager, look up every
 * child and hide them all, so a caller shows only what its chained setters turn on. Setters return
 * the header for chaining and resolve conflicts by call order: a non-empty subtitle hides the
 * marquee and a non-empty marquee hides the subtitle, while enabling get-all hides the toggle and
 * enabling the toggle hides get-all. Only the toggle button has its own click handling, forwarded
 * to an OnToggleListener.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.MarqueeTextView;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.CardStyleManager;
import unnamed.NewsItem;
import unnamed.ScreenUtil;
import unnamed.TextFormatUtil;

@NBSInstrumented
public class ThemeSepcialHeaderView extends YdRelativeLayout implements View.OnClickListener , CardStyleManager.StyleableGroup{
    /**
     * Receives the toggle button view itself when it is tapped.
     */
    public interface OnToggleListener{
        void onToggle(View v);
    }

    private YdNetworkImageView ivThemeIcon;
    private YdNetworkImageView marqueeImage;
    private YdView vDividerBetweenIconAndTitle;
    private YdView vDividerBetweenTitleAndSubTitle;
    private MarqueeTextView marqueeName;
    private ImageView btnToggle;
    private YdTextView titleView;
    private YdTextView subTitleView;
    private YdTextView tvGetAll;

    /**
     * Set by setToggle together with the listener; each call replaces both.
     */
    private NewsItem cardActionData;
    private OnToggleListener toggleListener;

    public ThemeSepcialHeaderView(Context context) {
        super(context);
        initViews();
    }

    public ThemeSepcialHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThemeSepcialHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_theme_channel_header;
    }

    private void initViews(){
        CardStyleManager.getInstance().register(this);

        ivThemeIcon = (YdNetworkImageView) findViewById(R.id.ivThemeIcon);
        vDividerBetweenIconAndTitle = (YdView) findViewById(R.id.vDividerBetweenIconAndTitle);
        titleView = (YdTextView) findViewById(R.id.news_title);
        vDividerBetweenTitleAndSubTitle = (YdView) findViewById(R.id.vDividerBetweenTitleAndSubTitle);
        subTitleView = (YdTextView) findViewById(R.id.tvSubTitle);
        marqueeName = (MarqueeTextView) findViewById(R.id.marquee_name);
        marqueeImage = (YdNetworkImageView) findViewById(R.id.marquee_image);
        tvGetAll = (YdTextView) findViewById(R.id.tvGetAll);
        btnToggle = (ImageView) findViewById(R.id.btnToggle);
        btnToggle.setOnClickListener(this);

        ivThemeIcon.setVisibility(View.GONE);
        vDividerBetweenIconAndTitle.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        subTitleView.setVisibility(View.GONE);
        // The marquee pair is INVISIBLE rather than GONE, so it keeps its space in the layout
        // while hidden.
        marqueeName.setVisibility(View.INVISIBLE);
        marqueeImage.setVisibility(View.INVISIBLE);
        vDividerBetweenTitleAndSubTitle.setVisibility(View.GONE);
        tvGetAll.setVisibility(View.GONE);
        btnToggle.setVisibility(View.GONE);

        //marquee
        marqueeName.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(marqueeName.getWidth() < ScreenUtil.dp2px(50.0f)) {
                    //marquee view width too small
                    marqueeName.setVisibility(View.INVISIBLE);
                    marqueeImage.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public ThemeSepcialHeaderView setIconImage(String iconImage, int width, int height, boolean showDivider){
        // Size is applied before the URL check, so it takes effect even when the icon ends up
        // hidden.
        ViewGroup.LayoutParams lp = ivThemeIcon.getLayoutParams();
        lp.width = width;
        lp.height = height;
        ivThemeIcon.setLayoutParams(lp);
        if(TextUtils.isEmpty(iconImage)){
            ivThemeIcon.setVisibility(View.GONE);
            vDividerBetweenIconAndTitle.setVisibility(View.GONE);
        }else{
            ivThemeIcon.setImageUrl(iconImage, 0, false);
            ivThemeIcon.setVisibility(View.VISIBLE);
            vDividerBetweenIconAndTitle.setVisibility(showDivider?View.VISIBLE:View.GONE);
        }
        return this;
    }

    public ThemeSepcialHeaderView setTitle(String title, boolean textBold){
        // Fake bold is reset on an empty title so bold from an earlier title does not stay set on
        // the paint.
        Paint tp = titleView.getPaint();
        if(TextUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
            tp.setFakeBoldText(false);
        }else {
            titleView.setText(TextFormatUtil.format(title));
            titleView.setVisibility(View.VISIBLE);
            tp.setFakeBoldText(textBold);
        }
        return this;
    }

    public ThemeSepcialHeaderView setMarquee(String name, String imageUrl) {
        // findViewById returns null for ids the inflated layout lacks; only this setter checks for
        // that.
        if (marqueeName == null || marqueeImage == null) {
            return this;
        }
        if (TextUtils.isEmpty(name)) {
            marqueeName.setVisibility(View.INVISIBLE);
            marqueeImage.setVisibility(View.INVISIBLE);
        } else {
            marqueeName.setVisibility(View.VISIBLE);
            marqueeName.setText(name);
            marqueeName.setFocusable(true);

            if (TextUtils.isEmpty(imageUrl)) {
                marqueeImage.setVisibility(View.INVISIBLE);
            } else {
                marqueeImage.setVisibility(View.VISIBLE);
                marqueeImage.setImageUrl(imageUrl, 0, false);
            }
            // Uses INVISIBLE, so the subtitle slot keeps its width, whereas setSubTitle with an
            // empty title collapses it with GONE.
            subTitleView.setVisibility(View.INVISIBLE);
            vDividerBetweenTitleAndSubTitle.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public ThemeSepcialHeaderView setSubTitle(String title){
        if(TextUtils.isEmpty(title)){
            subTitleView.setVisibility(View.GONE);
            vDividerBetweenTitleAndSubTitle.setVisibility(View.GONE);
        }else{
            subTitleView.setText(title);
            subTitleView.setVisibility(View.VISIBLE);
            vDividerBetweenTitleAndSubTitle.setVisibility(View.VISIBLE);
            // 当数据有了副标题的时候隐藏跑马灯
            marqueeName.setVisibility(View.INVISIBLE);
            marqueeImage.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public ThemeSepcialHeaderView setGetAllText(boolean enableGetAll, String text){
        tvGetAll.setVisibility(enableGetAll ? View.VISIBLE : View.GONE);
        // Text is set even when get-all is disabled, so the last text stays in the hidden view.
        tvGetAll.setText(text);
        if(enableGetAll) {
            // For example setToggle(true, ...) followed by setGetAllText(true, ...) leaves only
            // the get-all text visible; a disabled call hides nothing else.
            btnToggle.setVisibility(View.GONE);
        }
        return this;
    }

    public ThemeSepcialHeaderView setToggle(boolean enableToggle, OnToggleListener toggleListener, NewsItem cardActionData){
        // Listener and data are stored even when the toggle is disabled, but the button can only
        // be tapped after a call with enableToggle true.
        this.cardActionData = cardActionData;
        this.toggleListener = toggleListener;

        btnToggle.setVisibility(enableToggle ? View.VISIBLE : View.GONE);
        if(enableToggle) {
            tvGetAll.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void bindViews() {}

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only btnToggle is handled here; clicks on the header itself go to whatever listener the
        // owning card set with setOnClickListener.
        switch (v.getId()){
            case R.id.btnToggle:
                if(null != toggleListener){
                    toggleListener.onToggle(btnToggle);
                }
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
