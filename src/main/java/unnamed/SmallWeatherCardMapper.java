/*
 * Binds WeatherCard data to SmallWeatherViewHolder, which is the only holder listed and is
 * returned for every card regardless of displayType or other fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weather.SmallWeatherViewHolder;

public class SmallWeatherCardMapper extends CardBinder<WeatherCard> {

    /**
     * @return 数据对象
     */
    @Override
    public Class<?> getDataClass() {
        return WeatherCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                SmallWeatherViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(WeatherCard card) {
        return SmallWeatherViewHolder.class;
    }
}
