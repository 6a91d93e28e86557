/*
 * Shows tomorrow's weather from a WeatherCard2: icon, location, description, temperature range,
 * air quality, and one slot that holds either a wear index or two traffic-control numbers. The
 * constructor looks up each child view once and makes this holder the click listener for the
 * toggle button and the background. bind fills the views and keeps the card in the weather field,
 * which onClick and showMenu read later. A background tap sends a stat event and, when the card
 * has a url, starts an activity for it. A toggle tap opens a dislike popup, and the chosen reason
 * goes to the LocalCityHandler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActivityLauncher;
import unnamed.CardContext;
import unnamed.DislikePopup;
import unnamed.ItemViewHolder3;
import unnamed.LocalCityHandler;
import unnamed.StatEvent;
import unnamed.WeatherCard2;

@NBSInstrumented
public class TomorrowWeatherCardViewHolder extends ItemViewHolder3<WeatherCard2> implements View.OnClickListener {
    /**
     * Built from the card context in the constructor; showMenu's popup passes dislike feedback to
     * it.
     */
    private LocalCityHandler actionHelper;
    private YdRelativeLayout bgLayout;
    private YdNetworkImageView iconView;
    private YdNetworkImageView airQualityIcon;
    private YdTextView descText;
    private YdTextView tempText;
    private YdTextView airQualityDesc;
    private YdTextView airQualityNum;
    private YdTextView limitDesc;
    private YdTextView limitNum1;
    private YdTextView limitNum2;
    private YdTextView locText;
    private View toggleButton;
    private View sepLine;
    /**
     * Card from the latest bind; onClick and showMenu read its fields, so bind must run before any
     * click is handled.
     */
    private WeatherCard2 weather;
    /**
     * The layout's own label text, saved before bind can overwrite it, so a recycled holder that
     * showed the wear index can get its traffic-control label back.
     */
    private CharSequence limitDescDefault;

    public TomorrowWeatherCardViewHolder(final ViewGroup inflate, final CardContext cardContext) {
        super(inflate, R.layout.card_weather_stream);
        actionHelper = new LocalCityHandler(cardContext.adapter, cardContext.context, cardContext.cardInfo);

        bgLayout = (YdRelativeLayout) findView(R.id.tomorrow_weather_bg);
        iconView = (YdNetworkImageView) findView(R.id.tomorrow_weather_icon);
        airQualityIcon = (YdNetworkImageView) findView(R.id.tomorrow_weather_air_quality_icon);
        descText = (YdTextView) findView(R.id.tomorrow_weather_desc);
        tempText = (YdTextView) findView(R.id.tomorrow_weather_temp);
        airQualityDesc = (YdTextView) findView(R.id.tomorrow_weather_air_quality_desc);
        airQualityNum = (YdTextView) findView(R.id.tomorrow_weather_air_quality_num);
        limitDesc = (YdTextView) findView(R.id.tomorrow_weather_limit_desc);
        limitDescDefault = limitDesc.getText();
        limitNum1 = (YdTextView) findView(R.id.tomorrow_weather_limit_num1);
        limitNum2 = (YdTextView) findView(R.id.tomorrow_weather_limit_num2);
        locText = (YdTextView) findView(R.id.tomorrow_weather_loc);
        toggleButton = findView(R.id.btnToggle);
        sepLine = findView(R.id.tomorrow_weather_sep_line);

        toggleButton.setOnClickListener(this);
        bgLayout.setOnClickListener(this);
    }

    @Override
    public void bind(WeatherCard2 weatherCard) {
        weather = weatherCard;

        loadImage(iconView, weather.weatherIcon, 1);
        loadImage(airQualityIcon, weather.airQualityIcon, 4);
        locText.setText(weather.location);

        descText.setText(weather.weather);

        // Fills the resource with min then max, parses the result as HTML and flattens it to a
        // plain String, so only the text is kept and any markup styling is dropped.
        String tempHtml = String.valueOf(Html.fromHtml(getResources().getString(
                R.string.tomorrow_weather_temp, weather.minTemperature, weather.maxTemperature)));
        tempText.setText(tempHtml);

        airQualityNum.setText(weather.airQuality);

        // Both traffic-control entries zero selects the wear-index display, so trafficControl
        // needs at least two entries. For example, {0,0} shows wearIndex with the separator and
        // second number hidden, while {0,5} shows "0" and "5".
        if ( (weather.trafficControl[0] == 0) && (weather.trafficControl[1] == 0) ) { // display wearIndex
            limitDesc.setText(R.string.tomorrow_wear_index_desc);
            limitNum1.setText(weather.wearIndex);
            sepLine.setVisibility(View.INVISIBLE);
            limitNum2.setVisibility(View.INVISIBLE);
        } else { // display trafficControl
            // Each branch sets the label and both visibilities, so a recycled holder never keeps
            // the other branch's layout.
            limitDesc.setText(limitDescDefault);
            sepLine.setVisibility(View.VISIBLE);
            limitNum2.setVisibility(View.VISIBLE);
            limitNum1.setText(String.valueOf(weather.trafficControl[0]));
            limitNum2.setText(String.valueOf(weather.trafficControl[1]));
        }
    }

    /**
     * load image
     *
     * @param netImage the image to be loaded
     * @param url      image url
     * @param size     passed through to setImageUrl
     */
    private void loadImage(final YdNetworkImageView netImage, final String url, final int size) {
        // Made visible first so that whichever branch runs below is shown.
        netImage.setVisibility(View.VISIBLE);
        // If downloads are off or there is no url, the profile placeholder is set as the default
        // image instead.
        if (HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(url)) {
            // A url beginning with "http:" or "https:" passes true; any other form passes false.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                netImage.setImageUrl(url, size, true);
            } else {
                netImage.setImageUrl(url, size, false);
            }
        } else {
            netImage.setDefaultImageResId(R.drawable.profile_default);
        }
        // Makes the view's background drawable fully transparent; this call expects the view to
        // have a background.
        netImage.getBackground().setAlpha(0);
    }

    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.btnToggle) {
            // The popup is shown over the root view and anchored at the toggle button.
            showMenu(toggleButton.getRootView(), findView(R.id.btnToggle));

        } else if (id == R.id.tomorrow_weather_bg) {
            // The stat event is sent on every background tap, whether or not there is a url to
            // open.
            new StatEvent.StatEventBuilder(701)
                    .page(17).card(87).docId(weather.docId)
                    .send();

            // With an empty or null url the tap is only counted and nothing is launched.
            if (!TextUtils.isEmpty(weather.url)) {
                Intent intent = ActivityLauncher.getInstance().from(getContext())
                        .url(weather.url)
                        .docId(weather.docId)
                        .impId(weather.impId).build();
                getContext().startActivity(intent);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showMenu(View rootview, View anchor) {
        DislikePopup menu = new DislikePopup(getContext(), weather);
        menu.setListener(new DislikePopup.DislikeListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                // Sends the card's root view, the bound card and the chosen reason together to the
                // handler.
                actionHelper.handleFeedback(itemView, weather, reason);
            }
        });
        menu.show(rootview, anchor);
    }
}
