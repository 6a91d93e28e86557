/*
 * Draws a WeatherCard3 as a FrameLayout: current temperature, condition, pm25, air quality,
 * today's range and a two-day forecast over a background image. Construction only reads night mode
 * and registers with the CardStyleManager. Child views are looked up lazily on the first
 * setItemData, which then applies any skin image and binds every field. Background and change-city
 * clicks go to a LocalCityHandler that must be supplied through setWeatherViewActionHelper;
 * without one, both clicks do nothing and the change-city link keeps its current visibility.
 * bindViews applies the style manager's horizontal padding to the content panel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardStyleManager;
import unnamed.LocalCityHandler;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.SkinManager;
import unnamed.WeatherCard3;

@NBSInstrumented
public class WeatherCardView extends FrameLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {
    private LocalCityHandler actionHelper;
    private TextView[] dayTexts;
    /**
     * Made visible and focusable only when focusEnabled is set; bindData only ever shows it and
     * never hides it.
     */
    View maskView;
    private TextView[] minMaxTexts;
    private WeatherCard3 itemData = null;
    /**
     * Set from night mode once, in init, before any data is bound.
     */
    protected boolean focusEnabled = false;
    /**
     * Guards initViews so the child lookups and listener registration run only once, on the first
     * setItemData.
     */
    public boolean initialized = false;
    private YdNetworkImageView backgroundView = null;
    private YdNetworkImageView iconView = null;
    private TextView temperatureText = null;
    private TextView minMaxText = null;
    private TextView airQualityText = null;
    private TextView pm25Text = null;
    private TextView phenomenaText = null;
    private TextView changeCityText = null;
    private YdNetworkImageView[] dayIcons = new YdNetworkImageView[2];
    public int margin = 46;
    private int position;

    public WeatherCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both constructors create the forecast arrays before init; slot 0 is tomorrow and slot 1
        // is the day after.
        this.dayTexts = new TextView[2];
        this.minMaxTexts = new TextView[2];
        init(context);
    }

    @TargetApi(11)
    public WeatherCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.dayTexts = new TextView[2];
        this.minMaxTexts = new TextView[2];
        init(context);
    }

    public WeatherCardView(Context context) {
        // Delegates so that this form gets the same arrays and registration as the others.
        this(context, null);
    }

    private void init(Context context) {
        this.focusEnabled = NightModeManager.getInstance().isNightMode();
        CardStyleManager.getInstance().addStyleableGroup(this);
    }

    private void initViews() {
        if (!this.initialized) {
            this.initialized = true;
            this.maskView = findViewById(R.id.mask);
            this.backgroundView = (YdNetworkImageView) findViewById(R.id.weather_background);
            this.iconView = (YdNetworkImageView) findViewById(R.id.weather_icon);
            this.temperatureText = (TextView) findViewById(R.id.temperature);
            this.phenomenaText = (TextView) findViewById(R.id.weather_phenomena);
            this.pm25Text = (TextView) findViewById(R.id.pm25);
            this.airQualityText = (TextView) findViewById(R.id.air_quality);
            this.minMaxText = (TextView) findViewById(R.id.max_min_temperature);
            this.changeCityText = (TextView) findViewById(R.id.changeCity);
            this.changeCityText.setOnClickListener(this);
            this.backgroundView.setOnClickListener(this);
            // Both panels reuse the ids day, max_min_temperature and weather_icon, which also
            // exist at top level, so each lookup is scoped to its own panel.
            bindDayViews(findViewById(R.id.tomorrow), 0);
            bindDayViews(findViewById(R.id.day_after_tomorrow), 1);
        }
    }

    public void setWeatherViewActionHelper(LocalCityHandler localCityHandler) {
        this.actionHelper = localCityHandler;
    }

    private void bindDayViews(View view, int i) {
        // A missing panel leaves its three slots null.
        if (view != null) {
            this.dayTexts[i] = (TextView) view.findViewById(R.id.day);
            this.minMaxTexts[i] = (TextView) view.findViewById(R.id.max_min_temperature);
            this.dayIcons[i] = (YdNetworkImageView) view.findViewById(R.id.weather_icon);
        }
    }

    /**
     * Any item that is not a WeatherCard3 is skipped and the view keeps its old data, though
     * position is still updated.
     */
    public void setItemData(NewsItem newsItem, int i) {
        this.position = i;
        if (newsItem instanceof WeatherCard3) {
            this.itemData = (WeatherCard3) newsItem;
            // A non-empty skin image path replaces the whole view's background with a drawable
            // loaded from that file.
            String str = SkinManager.getInstance().getCardSkin(3).imagePath;
            if (!TextUtils.isEmpty(str)) {
                // setBackground exists from API 16; older devices use setBackgroundDrawable
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    setBackground(Drawable.createFromPath(str));
                } else {
                    setBackgroundDrawable(Drawable.createFromPath(str));
                }
            }
            // initViews must come before bindData, because bindData uses the looked-up children.
            initViews();
            bindData();
        }
    }

    private void bindData() {
        loadBackground();
        loadImage(this.iconView, this.itemData.iconPic, 1);
        if (this.focusEnabled) {
            this.maskView.setFocusable(true);
            this.maskView.setVisibility(View.VISIBLE);
        }
        if (this.actionHelper != null) {
            // INVISIBLE keeps the view's space in the layout.
            // Visibility is left as it was when no handler has been set.
            this.changeCityText.setVisibility(this.actionHelper.canResetCity(this.itemData) ? View.VISIBLE : View.INVISIBLE);
        }
        if (TextUtils.isEmpty(this.itemData.temperature)) {
            this.temperatureText.setVisibility(View.INVISIBLE);
        } else {
            this.temperatureText.setVisibility(View.VISIBLE);
            this.temperatureText.setText(getResources().getString(R.string.weather_temperature_unit, this.itemData.temperature));
        }
        if (TextUtils.isEmpty(this.itemData.weatherPhenomena)) {
            this.phenomenaText.setVisibility(View.INVISIBLE);
        } else {
            this.phenomenaText.setVisibility(View.VISIBLE);
            this.phenomenaText.setText(this.itemData.weatherPhenomena);
        }
        // -1 marks a missing pm25 reading; any other value, including 0, is shown as its decimal
        // string.
        if (this.itemData.pm25 == -1) {
            this.pm25Text.setVisibility(View.INVISIBLE);
        } else {
            this.pm25Text.setVisibility(View.VISIBLE);
            String str = "" + this.itemData.pm25;
            this.pm25Text.setText(str);
        }
        if (TextUtils.isEmpty(this.itemData.airQuality)) {
            this.airQualityText.setVisibility(View.INVISIBLE);
        } else {
            this.airQualityText.setVisibility(View.VISIBLE);
            this.airQualityText.setText(this.itemData.airQuality);
        }
        // The resource gets max first, then min, both as strings; for example, 30 and 21 fill the
        // two arguments as "30" then "21".
        setMinMaxText(this.minMaxText, this.itemData.todayMaxTemperature, this.itemData.todayMinTemperature);
        bindForecast();
    }

    private void setMinMaxText(TextView textView, int i, int i2) {
        textView.setText(getResources().getString(R.string.max_min_weather_temperature, String.valueOf(i), String.valueOf(i2)));
    }

    private void loadBackground() {
        this.backgroundView.setVisibility(View.VISIBLE);
        if (HipuApplication.getInstance().shouldDownloadImage() && !TextUtils.isEmpty(this.itemData.bgPic)) {
            // Only a url starting with "http:" passes true, and any other form, including
            // "https:", passes false. With downloads off or bgPic empty, nothing is set and the
            // view keeps its previous image.
            if (this.itemData.bgPic.startsWith("http:")) {
                this.backgroundView.setImageUrl(this.itemData.bgPic, 1, true);
            } else {
                this.backgroundView.setImageUrl(this.itemData.bgPic, 1, false);
            }
        }
    }

    private void loadImage(YdNetworkImageView ydNetworkImageView, String str, int i) {
        ydNetworkImageView.setVisibility(View.VISIBLE);
        // Uses the cloudy placeholder when downloads are off or the url is empty. Otherwise
        // "http:" and "https:" urls pass true and other forms pass false.
        if (!HipuApplication.getInstance().shouldDownloadImage() || TextUtils.isEmpty(str)) {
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
        // Runs for dayTexts.length, which is 2, using the same index into dayLabels, the icon
        // arrays and the temperature arrays, so each needs at least two entries. An empty label
        // leaves the previous text in place.
        for (int i = 0; i < this.dayTexts.length; i++) {
            if (!TextUtils.isEmpty(this.itemData.dayLabels[i])) {
                this.dayTexts[i].setText(this.itemData.dayLabels[i]);
            }
            if (!TextUtils.isEmpty(String.valueOf(this.itemData.futureIconPics[i]))) {
                loadImage(this.dayIcons[i], this.itemData.futureIconPics[i], 4);
            }
            if (!TextUtils.isEmpty(String.valueOf(this.itemData.futureMaxTemperatures[i]))) {
                setMinMaxText(this.minMaxTexts[i], this.itemData.futureMaxTemperatures[i], this.itemData.futureMinTemperatures[i]);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        // With no handler set, both branches do nothing.
        if (id == R.id.weather_background) {
            if (this.actionHelper != null) {
                this.actionHelper.openItemDetail(this.itemData);
            }
        } else if (id == R.id.changeCity && this.actionHelper != null) {
            this.actionHelper.onItemClick(this.itemData);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_weather;
    }

    @Override
    public void bindViews() {
        // Uses the same padding dimension for the left and right margins, then sets the params
        // again so the new margins are applied in the next layout.
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(CardStyleManager.getInstance().getPaddingDimenRes());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.content_panel).getLayoutParams();
        layoutParams.rightMargin = dimensionPixelOffset;
        layoutParams.leftMargin = dimensionPixelOffset;
        findViewById(R.id.content_panel).setLayoutParams(layoutParams);
    }
}
