/*
 * Injection factory that returns a new ExposureTracker from every get(), newTracker() or
 * createTracker() call. Only the factory itself is a single shared instance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ExposureTrackerFactory implements Factory<ExposureTracker> {

    private static final ExposureTrackerFactory INSTANCE = new ExposureTrackerFactory();

    public ExposureTracker newTracker() {
        return createTracker();
    }

    @Override
    public ExposureTracker get() {
        return newTracker();
    }

    public static ExposureTracker createTracker() {
        return new ExposureTracker();
    }

    public static ExposureTrackerFactory getInstance() {
        return INSTANCE;
    }
}
