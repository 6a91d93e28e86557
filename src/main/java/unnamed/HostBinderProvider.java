package unnamed;

import android.os.IBinder;

/**
 * Hands the host's binders to plugins by name.
 */
public interface HostBinderProvider {
    IBinder queryBinder(String binderName);
}
