/*
 * Binds WeatherCard2 data to TomorrowWeatherCardViewHolder, which is the only holder listed and is
 * returned for every card regardless of displayType or other fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weather.TomorrowWeatherCardViewHolder;

public class TomorrowWeatherCardMapper extends CardBinder<WeatherCard2> {

    /**
     * @return 数据对象
     */
    @Override
    public Class getDataClass() {
        return WeatherCard2.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]{
                TomorrowWeatherCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(WeatherCard2 card) {
        return TomorrowWeatherCardViewHolder.class;
    }
}
