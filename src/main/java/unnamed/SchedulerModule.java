/*
 * Supplies the shared RxJava I/O scheduler and the Android main-thread scheduler; neither method
 * returns null.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerModule {

    Scheduler ioScheduler() {
        return Schedulers.io();
    }

    Scheduler mainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
