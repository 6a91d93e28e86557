/*
 * Binds WeatherCard3 data to one of two holders. displayType 66 selects PushWeatherCardViewHolder,
 * and any other value, such as 65 or 0, selects WeatherCardViewHolder; both holders are listed in
 * getViewHolderClasses.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weather.PushWeatherCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.weather.WeatherCardViewHolder;

public class WeatherCardMapper extends CardBinder<WeatherCard3> {

    /**
     * @return 数据对象
     */
    @Override
    public Class getDataClass() {
        return WeatherCard3.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]{
                WeatherCardViewHolder.class,
                PushWeatherCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(WeatherCard3 card) {
        return card.displayType == 66 ? PushWeatherCardViewHolder.class : WeatherCardViewHolder.class;
    }
}
