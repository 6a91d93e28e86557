/*
 * Dependency-injection factory for TimelineApiFactory: get, create and newInstance each build a
 * new TimelineApiFactory, and getInstance returns the one shared provider.
 */
package unnamed;

import dagger.internal.Factory;

public final class TimelineApiFactoryProvider implements Factory<TimelineApiFactory> {
    private static final TimelineApiFactoryProvider INSTANCE = new TimelineApiFactoryProvider();

    @Override
    public TimelineApiFactory get() {
        return create();
    }

    public TimelineApiFactory create() {
        return newInstance();
    }

    public static TimelineApiFactory newInstance() {
        return new TimelineApiFactory();
    }

    public static TimelineApiFactoryProvider getInstance() {
        return INSTANCE;
    }
}
