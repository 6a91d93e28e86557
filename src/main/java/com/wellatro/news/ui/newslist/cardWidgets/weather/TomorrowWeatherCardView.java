/*
 * Weather card for tomorrow, built from a WeatherCard2. It shows weather and air quality icons, a
 * temperature range, air quality, location, and either two traffic control numbers or a wear
 * index. Child views are looked up and click listeners set during construction. setItemData stores
 * the item and fills the views through bindData. The background opens the item's URL after sending
 * stat event 701. The toggle button opens a dislike popup whose choice goes to the
 * LocalCityHandler, if one is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActivityLauncher;
import unnamed.ArticleItem;
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.LocalCityHandler;
import unnamed.NewsItem;
import unnamed.StatEvent;
import unnamed.WeatherCard2;

@NBSInstrumented
public class TomorrowWeatherCardView extends YdRelativeLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {

    private YdRelativeLayout bgLayout;
    private YdNetworkImageView weatherIconView;
    private YdNetworkImageView airQualityIconView;
    private YdTextView descView;
    private YdTextView tempView;
    private YdTextView airQualityDescView;
    private YdTextView airQualityNumView;
    private YdTextView limitDescView;
    private YdTextView limitNum1View;
    private YdTextView limitNum2View;
    private YdTextView locationView;
    private View toggleButtonView;
    private View separatorLineView;
    /**
     * Keeps the label's original text the first time it is swapped for the wear-index label, so a
     * later item with traffic numbers can restore it.
     */
    private CharSequence limitDescText = null;

    private int position;
    private WeatherCard2 itemData = null;
    /**
     * Makes sure the view lookups and listener setup in init run only once.
     */
    protected boolean initialized = false;

    private LocalCityHandler actionHelper;
    private Context context = null;
    /**
     * Config passed to the dislike popup; none of the code here assigns it.
     */
    ArticleItem popupConfig = null;

    public TomorrowWeatherCardView(Context context) {
        this(context, null);
    }

    public TomorrowWeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TomorrowWeatherCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        CardStyleManager.getInstance().register(this);

        if (!initialized) {
            initialized = true;
            bgLayout = (YdRelativeLayout) findViewById(R.id.tomorrow_weather_bg);
            weatherIconView = (YdNetworkImageView) findViewById(R.id.tomorrow_weather_icon);
            airQualityIconView = (YdNetworkImageView) findViewById(R.id.tomorrow_weather_air_quality_icon);
            descView = (YdTextView) findViewById(R.id.tomorrow_weather_desc);
            tempView = (YdTextView) findViewById(R.id.tomorrow_weather_temp);
            airQualityDescView = (YdTextView) findViewById(R.id.tomorrow_weather_air_quality_desc);
            airQualityNumView = (YdTextView) findViewById(R.id.tomorrow_weather_air_quality_num);
            limitDescView = (YdTextView) findViewById(R.id.tomorrow_weather_limit_desc);
            limitNum1View = (YdTextView) findViewById(R.id.tomorrow_weather_limit_num1);
            limitNum2View = (YdTextView) findViewById(R.id.tomorrow_weather_limit_num2);
            locationView = (YdTextView) findViewById(R.id.tomorrow_weather_loc);
            toggleButtonView = findViewById(R.id.btnToggle);
            separatorLineView = findViewById(R.id.tomorrow_weather_sep_line);

            toggleButtonView.setOnClickListener(this);
            bgLayout.setOnClickListener(this);
        }
    }

    /**
     * Receives dislike feedback; without it, popup choices are dropped.
     */
    public void setWeatherActionHelper(LocalCityHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * Null items and items that are not WeatherCard2 are ignored, and the previous data stays on
     * screen.
     */
    public void setItemData(NewsItem data, int position) {
        if (data == null) {
            return;
        }

        if (data instanceof WeatherCard2) {
            itemData = (WeatherCard2) data;
            this.position = position;
            bindData();
        }
    }

    protected void bindData() {
        loadIcon(weatherIconView, itemData.weatherIcon, 1);
        loadIcon(airQualityIconView, itemData.airQualityIcon, 4);

        locationView.setText(itemData.location);

        descView.setText(itemData.weather);
        // The min then max values go into the format string; Html.fromHtml parses the markup and
        // String.valueOf keeps only the plain text, dropping any styling.
        String tempText = String.valueOf(Html.fromHtml(getResources().getString(R.string.tomorrow_weather_temp, itemData.minTemperature, itemData.maxTemperature)));
        tempView.setText(tempText);
        airQualityNumView.setText(itemData.airQuality);

        // Two zero entries mean no traffic control, so the slot shows the wear index instead. For
        // example, {0, 0} shows the wear index in the first number and hides the second number and
        // the separator, while {1, 6} restores the label and shows "1" and "6".
        if (itemData.trafficControl[0] == 0 && itemData.trafficControl[1] == 0) {
            // Captured only once, before the first overwrite, so the saved label is always the
            // layout's original text and never the wear-index string.
            if (limitDescText == null) {
                limitDescText = limitDescView.getText();
            }
            limitDescView.setText(R.string.tomorrow_wear_index_desc);
            limitNum1View.setText(itemData.wearIndex);
            separatorLineView.setVisibility(View.INVISIBLE);
            limitNum2View.setVisibility(View.INVISIBLE);
        } else {
            // If no wear-index item has been bound yet, the label still has its original text and
            // is left as it is.
            if (limitDescText != null) {
                limitDescView.setText(limitDescText);
            }
            separatorLineView.setVisibility(View.VISIBLE);
            limitNum2View.setVisibility(View.VISIBLE);
            limitNum1View.setText("" + itemData.trafficControl[0]);
            limitNum2View.setText("" + itemData.trafficControl[1]);
        }
    }

    /**
     * Shows the icon from a URL when downloads are allowed and the URL is non-empty, else the
     * default profile drawable. An "http:" or "https:" prefix passes true.
     */
    private void loadIcon(YdNetworkImageView imageView, String icon, int imageType) {
        imageView.setVisibility(View.VISIBLE);
        if (HipuApplication.getInstance().shouldDownloadImage() && !TextUtils.isEmpty(icon)) {
            if (icon.startsWith("http:") || icon.startsWith("https:")) {
                imageView.setImageUrl(icon, imageType, true);
            } else {
                imageView.setImageUrl(icon, imageType, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        }
        // Alpha 0 makes the image's background fully transparent, so only the icon itself shows.
        imageView.getBackground().setAlpha(0x00);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btnToggle) {
            // The popup is anchored to the toggle button inside the window's root view.
            showPopupMenu(toggleButtonView.getRootView(), findViewById(R.id.btnToggle));
        } else if (id == R.id.tomorrow_weather_bg) {

            // Page 17 and card 87 are fixed values for this card, unlike the push cards, which ask
            // CardLogUtil for the card type.
            new StatEvent.StatEventBuilder(701).page(17).card(87).impId(itemData.impId).send();

            // With an empty URL, the stat event is still sent but nothing opens.
            if (!TextUtils.isEmpty(itemData.url)) {
                Intent intent = ActivityLauncher.getInstance().from(getContext()).url(itemData.url).impId(itemData.impId).logMeta(itemData.logMeta).build();
                getContext().startActivity(intent);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showPopupMenu(View rootView, View v) {
        DislikePopup popupMenu = new DislikePopup(context, popupConfig);
        popupMenu.setListener(new DislikePopup.DislikeListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                // Feedback is silently dropped when no handler was set through
                // setWeatherActionHelper.
                if (actionHelper == null) {
                    return;
                }
                actionHelper.handleFeedback(TomorrowWeatherCardView.this, itemData, reason);
            }
        });
        popupMenu.show(rootView, v);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_weather_stream;
    }

    /**
     * Uses the style manager's padding for both side margins of the middle divider and for the
     * horizontal padding of the background, keeping its own top and bottom padding.
     */
    @Override
    public void bindViews() {
        int padding = getResources().getDimensionPixelOffset(CardStyleManager.getInstance().getPaddingDimenRes());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.middleDivider).getLayoutParams();
        layoutParams.rightMargin = padding;
        layoutParams.leftMargin = padding;
        findViewById(R.id.middleDivider).setLayoutParams(layoutParams);
        View view = findViewById(R.id.tomorrow_weather_bg);
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }
}
