/*
 * Standalone weather card view for a pushed weather item. It registers with the card style manager
 * when constructed, but looks up its children only on the first setItemData call, then fills icon,
 * temperatures, phenomena, air quality, PM2.5 and location from a WeatherCard3. A tap on the
 * weather area logs the click twice, once as a realtime request and once as stat event 701 on page
 * 5. It then opens the item's landing URL when one is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActivityLauncher;
import unnamed.CardLogUtil;
import unnamed.CardStyleManager;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;
import unnamed.WeatherCard3;

@NBSInstrumented
public class PushWeatherCardView extends LinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {

    private WeatherCard3 itemData = null;
    /**
     * Holds the night-mode state read once at construction; it is not refreshed later.
     */
    protected boolean themeEnabled = false;
    /**
     * Guards initViews so the child lookup and click listener setup run only once, however many
     * times data is bound.
     */
    public boolean initialized = false;
    YdNetworkImageView weatherIconView;
    YdTextView temperatureView;
    YdTextView weatherPhenomenaView;
    YdTextView maxMinTemperatureView;
    YdTextView airQualityView;
    YdTextView pm25View;
    YdTextView changeCityView;

    public PushWeatherCardView(Context context) {
        this(context, null);
    }

    public PushWeatherCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PushWeatherCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        themeEnabled = NightModeManager.getInstance().isNightMode();
        CardStyleManager.getInstance().register(this);
    }

    /**
     * Lookups are deferred until data arrives, so the first setItemData call must come after the
     * layout's children exist.
     */
    private void initViews() {
        if (!initialized) {
            initialized = true;
            weatherIconView = (YdNetworkImageView) findViewById(R.id.weather_icon);
            temperatureView = (YdTextView) findViewById(R.id.temperature);
            weatherPhenomenaView = (YdTextView) findViewById(R.id.weather_phenomena);
            maxMinTemperatureView = (YdTextView) findViewById(R.id.max_min_temperature);
            airQualityView = (YdTextView) findViewById(R.id.air_quality);
            pm25View = (YdTextView) findViewById(R.id.pm25);
            changeCityView = (YdTextView) findViewById(R.id.changeCity);
            findViewById(R.id.weather_area).setOnClickListener(this);
        }
    }

    /**
     * Null items and items of any other type are ignored, and the previously bound data stays on
     * screen.
     */
    public void setItemData(NewsItem item) {
        if (item != null) {
            if (item instanceof WeatherCard3) {
                itemData = (WeatherCard3) item;
                initViews();
                bindData();
            }
        }
    }

    private void bindData() {
        if (itemData != null) {

            HipuApplication app = HipuApplication.getInstance();
            // The network icon is used only when the app allows image downloads and the URL is
            // non-empty; otherwise the sunny drawable is shown. The last argument is true when the
            // URL starts with "http".
            if (app.shouldDownloadImage() && !TextUtils.isEmpty(itemData.iconPic)) {
                weatherIconView.setImageUrl(itemData.iconPic, 1, itemData.iconPic.startsWith("http"));
            } else {
                weatherIconView.setDefaultImageResId(R.drawable.d_weather_sunny);
            }
            temperatureView.setText(getResources().getString(R.string.weather_temperature_unit, itemData.temperature));

            // The values are padded before formatting, so a max of 30 and a min of 20 go in as "30
            // " and " 20".
            maxMinTemperatureView.setText(getResources().getString(R.string.max_min_weather_temperature, itemData.todayMaxTemperature + " ", " " + itemData.todayMinTemperature));

            weatherPhenomenaView.setText(itemData.weatherPhenomena);
            // String concatenation turns the PM2.5 value into display text, so 75 becomes "75".
            String pm25Text = itemData.pm25 + "";
            pm25View.setText(pm25Text);

            airQualityView.setText(itemData.airQuality);
            changeCityView.setText(itemData.location);
        }
    }

    /**
     * Only the weather area is handled; other views just pass through the trace enter and exit
     * calls.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final int id = v.getId();
        if (id == R.id.weather_area) {
            RealtimeLogRequest realtimeLog = new RealtimeLogRequest(null);
            realtimeLog.logCardClick(itemData.docId, itemData.cardType, itemData.impId, itemData.pageId);
            realtimeLog.dispatch();

            new StatEvent.StatEventBuilder(701).page(5).card(CardLogUtil.getCardType(itemData)).impId(itemData.impId).send();

            // An empty landing URL still records both log events but opens nothing.
            if (!TextUtils.isEmpty(itemData.landingUrl)) {
                Intent intent = ActivityLauncher.getInstance().from(getContext()).url(itemData.landingUrl).impId(itemData.impId).logMeta(itemData.logMeta).build();
                getContext().startActivity(intent);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.card_weather_push;
    }

    /**
     * Reapplies the style manager's edge padding when card styles change.
     */
    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }
}
