package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Moves the local channel to another city (or keeps it) through CityChangeObservable; emits the
 * id of the channel to open.
 */
public class CityResetUseCase extends RxUseCase<CityResetUseCase.CityResetParams, String> {
    private final CityChangeObservable cityChange;

    public CityResetUseCase(CityChangeObservable cityChange, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.cityChange = cityChange;
    }

    @Override
    public Observable<String> buildObservable(CityResetParams params) {
        return cityChange.changeCity(params);
    }

    public static class CityResetParams {
        private final String name;
        private final String groupId;
        private final String channelId;
        private final String cityId;
        private final boolean cityChanged;

        CityResetParams(String name, String groupId, String channelId, String cityId, boolean cityChanged) {
            this.name = name;
            this.groupId = groupId;
            this.channelId = channelId;
            this.cityId = cityId;
            this.cityChanged = cityChanged;
        }

        public static CityResetParams of(String cityId, String groupId, String channelId, String name, boolean cityChanged) {
            return new CityResetParams(name, groupId, channelId, cityId, cityChanged);
        }

        public String getName() {
            return name;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCityId() {
            return cityId;
        }

        public boolean isCityChanged() {
            return cityChanged;
        }
    }

    public static final class Params {
        private Params() {
        }

        public static CityResetParams create(String name, String groupId, String channelId, String cityId, boolean cityChanged) {
            return new CityResetParams(name, groupId, channelId, cityId, cityChanged);
        }
    }
}
