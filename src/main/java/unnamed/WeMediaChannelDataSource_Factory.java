/*
 * Dagger factory without dependencies: create always returns the one static instance, while get
 * and newInstance build a new WeMediaChannelDataSource, each with its own empty channel cache, on
 * every call.
 */
package unnamed;

import dagger.internal.Factory;

public final class WeMediaChannelDataSource_Factory implements Factory<WeMediaChannelDataSource> {
    private static final WeMediaChannelDataSource_Factory INSTANCE = new WeMediaChannelDataSource_Factory();

    @Override
    public WeMediaChannelDataSource get() {
        return newInstance();
    }

    public static WeMediaChannelDataSource newInstance() {
        return new WeMediaChannelDataSource();
    }

    public static WeMediaChannelDataSource_Factory create() {
        return INSTANCE;
    }
}
