package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Host binding and permission requests come in parallel Activity and Fragment forms. Each bind
 * should be matched by the corresponding unbind.
 */
public interface ActivityLoadingHelper extends Checkable {

    void bindActivity(@NonNull Activity hostActivity);

    void requestPermissions(@NonNull Activity hostActivity, @NonNull PresenterCallback callback, VideoPresenterFactory.PresenterHolder... holders);

    void bindFragment(Fragment hostActivity);

    void requestPermissionsForFragment(Fragment hostActivity, PresenterCallback callback, VideoPresenterFactory.PresenterHolder... holders);

    void unbindActivity(Activity activity);

    void unbindFragment(Fragment fragment);

    void resumeActivity(@NonNull Activity activity);

    void resumeFragment(Fragment fragment);

    void detachFragment(Fragment fragment);
}
