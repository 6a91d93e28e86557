/*
 * Recycler holder form of the compact weather card. It has the same visibility rule and click
 * handling as the compact weather view. Views are found once in the constructor, which also builds
 * its own click helper from the card context's channel view and card info, so change-city taps
 * work without a setter. Each bind hides the weather area when the icon, temperature, air quality
 * or landing URL is empty. Otherwise it fills the icon, temperature and air quality.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.settings.ResetCityActivity;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.CardContext;
import unnamed.CardLogUtil;
import unnamed.Channel;
import unnamed.ChannelItemClickHandler;
import unnamed.ItemViewHolder3;
import unnamed.PageEnumProvider;
import unnamed.StatEvent;
import unnamed.WeatherCard;

@NBSInstrumented
public class SmallWeatherViewHolder extends ItemViewHolder3<WeatherCard> implements View.OnClickListener {

    private WeatherCard weatherData;
    private View weatherAreaView;
    private YdNetworkImageView weatherIconView;
    private TextView temperatureView;
    private TextView airQualityView;
    private TextView changeCityView;
    /**
     * Built in the constructor and never reassigned, so the null check in onClick never skips the
     * change-city path.
     */
    private ChannelItemClickHandler funcCardViewHelper;

    public SmallWeatherViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_small_weather);

        weatherAreaView = findView(R.id.weather_area);
        weatherIconView = (YdNetworkImageView) findView(R.id.weather);
        temperatureView = (TextView) findView(R.id.temperature);
        airQualityView = (TextView) findView(R.id.air_quality);
        changeCityView = (TextView) findView(R.id.changeCity);

        funcCardViewHelper = new ChannelItemClickHandler(context.channelView, getContext(), context.cardInfo);
    }

    @Override
    public void bind(WeatherCard b) {
        if (b != null) {
            this.weatherData = b;
            bindData();
        }
    }

    private void bindData() {
        // If any one of the four fields is empty, the whole weather area is hidden rather than
        // shown partly filled.
        if (isDataIncomplete()) {
            weatherAreaView.setVisibility(View.GONE);
        } else {
            weatherAreaView.setVisibility(View.VISIBLE);
            // An "http:" or "https:" prefix sets the flag; any other value passes false.
            weatherIconView.setImageUrl(weatherData.iconPic, 3, weatherData.iconPic.startsWith("http:") || weatherData.iconPic.startsWith("https:"));
            temperatureView.setText(getResources().getString(R.string.weather_temperature_unit, weatherData.temperature));
            airQualityView.setText(weatherData.airQuality);
        }
        // Listeners are set on every bind, even when the area is hidden, so change-city stays
        // tappable.
        weatherAreaView.setOnClickListener(this);
        changeCityView.setOnClickListener(this);
    }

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
        // Defaults to 0 when the context does not provide page ids.
        int pageId = 0;
        if (context instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) context).getPageEnumId();
        }
        switch (id) {
            case R.id.weather_area:
                new StatEvent.StatEventBuilder(701).page(pageId).card(CardLogUtil.getCardType(weatherData)).impId(weatherData.impId).send();

                // bindData has already hidden the area for an empty landing URL, so this tap can
                // only happen with a URL present.
                Intent intent = ActivityLauncher.getInstance().from(getContext()).url(weatherData.landingUrl).impId(weatherData.impId).logMeta(weatherData.logMeta).build();
                getContext().startActivity(intent);
                break;
            case R.id.changeCity:
                if (funcCardViewHelper != null) {
                    Channel channel = funcCardViewHelper.getChannel();
                    if (Channel.isLocal(channel)) {
                        Analytics.onEvent(getContext(), "clickResetCity");
                        // Needs an Activity context for the cast.
                        ResetCityActivity.launch((Activity) getContext(), channel.name, channel.channelId);
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
