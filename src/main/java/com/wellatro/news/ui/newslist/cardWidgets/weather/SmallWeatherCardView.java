/*
 * Compact weather card view for a WeatherCard. It shows icon, temperature and air quality in a
 * weather area and offers a change-city link. Each setItemData looks the child views up again,
 * then hides the whole weather area when any required field is empty. A tap on the area sends stat
 * event 701 and opens the landing URL. A tap on change-city opens the city reset screen, but only
 * when a click helper has been supplied and its channel is local. Page ids come from the hosting
 * context when it provides them, otherwise 0.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.settings.ResetCityActivity;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.CardLogUtil;
import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelItemClickHandler;
import unnamed.NewsItem;
import unnamed.PageEnumProvider;
import unnamed.StatEvent;
import unnamed.WeatherCard;

@NBSInstrumented
public class SmallWeatherCardView extends LinearLayout implements
        View.OnClickListener, CardStyleManager.StyleableGroup {

    private WeatherCard weatherData;
    private View weatherAreaView;
    private YdNetworkImageView weatherIconView;
    private TextView temperatureView;
    private TextView airQualityView;
    private TextView changeCityView;
    /**
     * Supplies the channel for change-city taps; while it is null those taps do nothing.
     */
    private ChannelItemClickHandler funcCardViewHelper;
    /**
     * Position passed in with the data; it is stored but not read by any code here.
     */
    private int position;

    public SmallWeatherCardView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SmallWeatherCardView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SmallWeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        CardStyleManager.getInstance().register(this);
    }

    /**
     * Must be called before change-city taps can have any effect.
     */
    public void setFuncCardViewHelper(ChannelItemClickHandler funcCardViewHelper) {
        this.funcCardViewHelper = funcCardViewHelper;
    }

    /**
     * A non-null item must be a WeatherCard for the cast; null items are ignored and the previous
     * data stays.
     */
    public void setItemData(NewsItem item, int pos) {
        if (item != null) {
            this.weatherData = (WeatherCard) item;
            position = pos;
            initViews();
            bindData();
        }
    }

    /**
     * Runs on every setItemData call, unlike the once-only lookups in the push weather view.
     */
    private void initViews() {
        weatherAreaView = findViewById(R.id.weather_area);
        weatherIconView = (YdNetworkImageView) findViewById(R.id.weather);
        temperatureView = (TextView) findViewById(R.id.temperature);
        airQualityView = (TextView) findViewById(R.id.air_quality);
        changeCityView = (TextView) findViewById(R.id.changeCity);
    }

    private void bindData() {
        // Hiding the area means a partly filled card shows no weather at all rather than blank
        // fields.
        if (isDataIncomplete()) {
            weatherAreaView.setVisibility(GONE);
        } else {
            weatherAreaView.setVisibility(VISIBLE);
            // An "http:" or "https:" prefix sets the flag; any other value passes false.
            weatherIconView.setImageUrl(weatherData.iconPic, 3, weatherData.iconPic.startsWith("http:") || weatherData.iconPic.startsWith("https:"));
            temperatureView.setText(getResources().getString(R.string.weather_temperature_unit, weatherData.temperature));
            airQualityView.setText(weatherData.airQuality);
        }
        // Listeners are attached even when the area is hidden, so the change-city link stays
        // clickable.
        weatherAreaView.setOnClickListener(this);
        changeCityView.setOnClickListener(this);
    }

    /**
     * Any single empty field counts; for example, an empty air quality string hides the card even
     * when icon, temperature and URL are present.
     */
    private boolean isDataIncomplete() {
        return TextUtils.isEmpty(weatherData.iconPic) ||
                TextUtils.isEmpty(weatherData.temperature) ||
                TextUtils.isEmpty(weatherData.airQuality) ||
                TextUtils.isEmpty(weatherData.landingUrl);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        Context context = getContext();
        // Stays 0 unless the context is a PageEnumProvider.
        int pageId = 0;
        if (context instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) context).getPageEnumId();
        }
        switch (id) {
            case R.id.weather_area:
                new StatEvent.StatEventBuilder(701).page(pageId).card(CardLogUtil.getCardType(weatherData)).impId(weatherData.impId).send();

                // No empty-URL check is needed here, because bindData hides the area when
                // landingUrl is empty.
                Intent intent = ActivityLauncher.getInstance().from(getContext()).url(weatherData.landingUrl).impId(weatherData.impId).logMeta(weatherData.logMeta).build();
                getContext().startActivity(intent);
                break;
            case R.id.changeCity:
                if (funcCardViewHelper != null) {
                    Channel channel = funcCardViewHelper.getChannel();
                    // Only local channels can change city; for others the tap is ignored.
                    if (Channel.isLocal(channel)) {
                        Analytics.onEvent(getContext(), "clickResetCity");
                        // The context is cast to Activity, so this path needs an Activity host.
                        ResetCityActivity.launch((Activity) getContext(), channel.name, channel.channelId);
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_small_weather;
    }

    /**
     * Reapplies edge padding from the style manager when card styles change.
     */
    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

}
