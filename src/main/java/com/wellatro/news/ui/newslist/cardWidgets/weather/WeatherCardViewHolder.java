/*
 * Binds a WeatherCard3 in a view holder, showing the same current weather, today's range and
 * two-day forecast as the FrameLayout card view. Here every child is looked up once in the
 * constructor, and the LocalCityHandler is built there from the card context, so bind can run at
 * once and clicks always have a handler. bind stores the card in data, applies any skin image,
 * then fills each field. onClick sends background and change-city taps to the handler along with
 * that card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardContext;
import unnamed.ItemViewHolder3;
import unnamed.LocalCityHandler;
import unnamed.NightModeManager;
import unnamed.SkinManager;
import unnamed.WeatherCard3;

@NBSInstrumented
public class WeatherCardViewHolder extends ItemViewHolder3<WeatherCard3> implements View.OnClickListener {
    /**
     * Assigned only in the constructor, from the card context's adapter, context and card info.
     */
    private LocalCityHandler actionHelper;
    private YdNetworkImageView backgroundView;
    private TextView changeCityText;
    /**
     * Card from the latest bind; onClick passes it on, so bind must run before any click.
     */
    private WeatherCard3 data;
    private TextView[] dayTexts;
    private YdNetworkImageView[] dayIcons;
    /**
     * Night-mode state read once at construction, so a holder keeps the same mask choice across
     * all later binds.
     */
    protected boolean focusEnabled;
    private YdNetworkImageView iconView;
    View maskView;
    public int margin;
    private TextView[] minMaxTexts;
    private TextView minMaxText;
    private TextView airQualityText;
    private TextView pm25Text;
    private TextView phenomenaText;
    private TextView temperatureText;

    public WeatherCardViewHolder(ViewGroup viewGroup, CardContext cardContext) {
        super(viewGroup, R.layout.card_weather);
        this.focusEnabled = false;
        this.dayTexts = new TextView[2];
        this.minMaxTexts = new TextView[2];
        this.dayIcons = new YdNetworkImageView[2];
        this.margin = 46;
        this.actionHelper = new LocalCityHandler(cardContext.adapter, cardContext.context, cardContext.cardInfo);

        this.focusEnabled = NightModeManager.getInstance().isNightMode();
        this.maskView = findView(R.id.mask);
        this.backgroundView = (YdNetworkImageView) findView(R.id.weather_background);
        this.iconView = (YdNetworkImageView) findView(R.id.weather_icon);
        this.temperatureText = (TextView) findView(R.id.temperature);
        this.phenomenaText = (TextView) findView(R.id.weather_phenomena);
        this.pm25Text = (TextView) findView(R.id.pm25);
        this.airQualityText = (TextView) findView(R.id.air_quality);
        this.minMaxText = (TextView) findView(R.id.max_min_temperature);
        this.changeCityText = (TextView) findView(R.id.changeCity);
        this.changeCityText.setOnClickListener(this);
        this.backgroundView.setOnClickListener(this);
        // Slot 0 is the tomorrow panel and slot 1 the day after. Each lookup is scoped to its own
        // panel because the panels reuse child ids that also exist at top level.
        bindDayViews(findView(R.id.tomorrow), 0);
        bindDayViews(findView(R.id.day_after_tomorrow), 1);
    }

    private void bindDayViews(View view, int i) {
        if (view != null) {
            this.dayTexts[i] = (TextView) view.findViewById(R.id.day);
            this.minMaxTexts[i] = (TextView) view.findViewById(R.id.max_min_temperature);
            this.dayIcons[i] = (YdNetworkImageView) view.findViewById(R.id.weather_icon);
        }
    }

    @Override
    public void bind(WeatherCard3 weatherCard3) {
        this.data = weatherCard3;
        // A non-empty skin image path replaces the holder root's background with that file's
        // drawable. Without a path, the background from an earlier bind stays.
        String str = SkinManager.getInstance().getCardSkin(3).imagePath;
        if (!TextUtils.isEmpty(str)) {
            // setBackground exists from API 16; older devices use setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.itemView.setBackground(Drawable.createFromPath(str));
            } else {
                this.itemView.setBackgroundDrawable(Drawable.createFromPath(str));
            }
        }
        loadBackground();
        loadImage(this.iconView, this.data.iconPic, 1);
        // Both branches set visibility, so a recycled holder's mask always matches focusEnabled.
        if (this.focusEnabled) {
            this.maskView.setFocusable(true);
            this.maskView.setVisibility(View.VISIBLE);
        } else {
            this.maskView.setVisibility(View.INVISIBLE);
        }
        // INVISIBLE rather than GONE keeps the link's space in the layout when the city cannot be
        // reset.
        if (this.actionHelper != null) {
            // INVISIBLE keeps the link's space in the layout.
            this.changeCityText.setVisibility(this.actionHelper.canResetCity(this.data) ? View.VISIBLE : View.INVISIBLE);
        }
        if (TextUtils.isEmpty(this.data.temperature)) {
            this.temperatureText.setVisibility(View.INVISIBLE);
        } else {
            this.temperatureText.setVisibility(View.VISIBLE);
            this.temperatureText.setText(getResources().getString(R.string.weather_temperature_unit, this.data.temperature));
        }
        if (TextUtils.isEmpty(this.data.weatherPhenomena)) {
            this.phenomenaText.setVisibility(View.INVISIBLE);
        } else {
            this.phenomenaText.setVisibility(View.VISIBLE);
            this.phenomenaText.setText(this.data.weatherPhenomena);
        }
        // -1 hides the pm25 text; any other value, 0 included, is shown as its decimal string.
        if (this.data.pm25 == -1) {
            this.pm25Text.setVisibility(View.INVISIBLE);
        } else {
            this.pm25Text.setVisibility(View.VISIBLE);
            this.pm25Text.setText("" + this.data.pm25);
        }
        if (TextUtils.isEmpty(this.data.airQuality)) {
            this.airQualityText.setVisibility(View.INVISIBLE);
        } else {
            this.airQualityText.setVisibility(View.VISIBLE);
            this.airQualityText.setText(this.data.airQuality);
        }
        // Max and min fill the resource's two string arguments in that order; for example, 28 and
        // 19 become "28" and "19".
        setMinMaxText(this.minMaxText, this.data.todayMaxTemperature, this.data.todayMinTemperature);
        bindForecast();
    }

    private void setMinMaxText(TextView textView, int i, int i2) {
        textView.setText(getResources().getString(R.string.max_min_weather_temperature, String.valueOf(i), String.valueOf(i2)));
    }

    private void loadBackground() {
        this.backgroundView.setVisibility(View.VISIBLE);
        // Only an "http:" prefix passes true, and "https:" passes false. With downloads off or no
        // bgPic, the previous image is left in place.
        if (HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(this.data.bgPic)) {
            if (this.data.bgPic.startsWith("http:")) {
                this.backgroundView.setImageUrl(this.data.bgPic, 1, true);
            } else {
                this.backgroundView.setImageUrl(this.data.bgPic, 1, false);
            }
        }
    }

    /**
     * Uses the cloudy placeholder when downloads are off or the url is empty. Otherwise "http:"
     * and "https:" urls pass true and other forms pass false.
     */
    private void loadImage(YdNetworkImageView ydNetworkImageView, String str, int i) {
        ydNetworkImageView.setVisibility(View.VISIBLE);
        if (!HipuApplication.shouldDownloadImage() || TextUtils.isEmpty(str)) {
            ydNetworkImageView.setDefaultImageResId(R.drawable.card_weather_cloudy_icon);
        } else if (str.startsWith("http:") || str.startsWith("https:")) {
            ydNetworkImageView.setImageUrl(str, i, true);
        } else {
            ydNetworkImageView.setImageUrl(str, i, false);
        }
        // A view with no background drawable is skipped; any other view's background is made fully
        // transparent.
        if (ydNetworkImageView.getBackground() != null) {
            ydNetworkImageView.getBackground().setAlpha(0);
        }
    }

    private void bindForecast() {
        // Runs over both forecast slots, so the label, icon and temperature arrays each need at
        // least two entries. An empty label keeps the previous card's text, and an empty icon url
        // skips loadImage, so the old icon stays.
        for (int i = 0; i < this.dayTexts.length; i++) {
            if (!TextUtils.isEmpty(this.data.dayLabels[i])) {
                this.dayTexts[i].setText(this.data.dayLabels[i]);
            }
            if (!TextUtils.isEmpty(this.data.futureIconPics[i])) {
                loadImage(this.dayIcons[i], this.data.futureIconPics[i], 4);
            }
            if (!TextUtils.isEmpty(String.valueOf(this.data.futureMaxTemperatures[i]))) {
                setMinMaxText(this.minMaxTexts[i], this.data.futureMaxTemperatures[i], this.data.futureMinTemperatures[i]);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.weather_background) {
            this.actionHelper.openItemDetail(this.data);
        } else if (id == R.id.changeCity) {
            this.actionHelper.onItemClick(this.data);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
