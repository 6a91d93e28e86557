/*
 * Recycler holder form of the pushed weather card. It uses the same layout, field mapping and
 * click behavior as the standalone push weather view. Child views and the click listener are set
 * up once in the constructor. Each bind then stores the WeatherCard3 and refreshes every field, so
 * a recycled holder never shows values from an earlier item. A tap on the weather area sends a
 * realtime click log and stat event 701 on page 5, then opens the landing URL if there is one.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActivityLauncher;
import unnamed.CardContext;
import unnamed.CardLogUtil;
import unnamed.ItemViewHolder3;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;
import unnamed.WeatherCard3;

@NBSInstrumented
public class PushWeatherCardViewHolder extends ItemViewHolder3<WeatherCard3> implements View.OnClickListener {
    private YdNetworkImageView weatherIconView;
    private YdTextView temperatureView;
    private YdTextView weatherPhenomenaView;
    private YdTextView maxMinTemperatureView;
    private YdTextView airQualityView;
    private YdTextView pm25View;
    private YdTextView changeCityView;

    /**
     * Item from the latest bind; onClick reads it, so a click depends on bind having run first.
     */
    private WeatherCard3 itemData;

    /**
     * The CardContext argument is not used; only the parent and the layout matter here.
     */
    public PushWeatherCardViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_weather_push);
        weatherIconView = (YdNetworkImageView) findView(R.id.weather_icon);
        temperatureView = (YdTextView) findView(R.id.temperature);
        weatherPhenomenaView = (YdTextView) findView(R.id.weather_phenomena);
        maxMinTemperatureView = (YdTextView) findView(R.id.max_min_temperature);
        airQualityView = (YdTextView) findView(R.id.air_quality);
        pm25View = (YdTextView) findView(R.id.pm25);
        changeCityView = (YdTextView) findView(R.id.changeCity);
        findView(R.id.weather_area).setOnClickListener(this);
    }

    @Override
    public void bind(WeatherCard3 item) {
        // Stored before the icon logic because onClick later reads the same reference.
        itemData = item;
        // Downloads are allowed only when the app setting permits them and the URL is non-empty;
        // otherwise the sunny drawable is shown. The flag is true when the URL starts with "http".
        if (HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(itemData.iconPic)) {
            weatherIconView.setImageUrl(itemData.iconPic, 1, itemData.iconPic.startsWith("http"));
        } else {
            weatherIconView.setDefaultImageResId(R.drawable.d_weather_sunny);
        }
        temperatureView.setText(getResources().getString(R.string.weather_temperature_unit, itemData.temperature));
        // Max and min are padded with a space, so 30 and 20 become "30 " and " 20" in the format
        // string.
        maxMinTemperatureView.setText(getResources().getString(R.string.max_min_weather_temperature, itemData.todayMaxTemperature + " ", " " + itemData.todayMinTemperature));
        weatherPhenomenaView.setText(itemData.weatherPhenomena);
        // Converts the PM2.5 value to text, so 75 shows as "75".
        pm25View.setText(String.valueOf(itemData.pm25));
        airQualityView.setText(itemData.airQuality);
        changeCityView.setText(itemData.location);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final int id = v.getId();
        if (id == R.id.weather_area) {
            RealtimeLogRequest realtimeLog = new RealtimeLogRequest(null);
            realtimeLog.logCardClick(itemData.docId, itemData.cardType, itemData.impId, itemData.pageId);
            realtimeLog.dispatch();

            new StatEvent.StatEventBuilder(701).page(5).card(CardLogUtil.getCardType(itemData)).impId(itemData.impId).send();

            // Without a landing URL the click is still logged but no screen opens.
            if (!TextUtils.isEmpty(itemData.landingUrl)) {
                Intent intent = ActivityLauncher.getInstance().from(getContext()).url(itemData.landingUrl).impId(itemData.impId).logMeta(itemData.logMeta).build();
                getContext().startActivity(intent);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
