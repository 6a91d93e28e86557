package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.wellatro.video.view.FloatView;

/**
 * Presenter binding and host lifecycle calls come in parallel Activity and Fragment forms. Each
 * attach should be matched by the corresponding detach.
 */
public interface ActivityLoadingHelper extends Checkable {

    void attachActivity(@NonNull Activity activity);

    void bindPresenters(@NonNull Activity activity, @NonNull FloatView floatView, VideoPresenterFactory.PresenterHolder... holders);

    void attachFragment(Fragment fragment);

    void bindFragment(Fragment fragment, FloatView floatView, VideoPresenterFactory.PresenterHolder... holders);

    void detachActivity(Activity activity);

    void destroyFragment(Fragment fragment);

    void destroyActivity(@NonNull Activity activity);

    void releaseFragment(Fragment fragment);

    void detachFragment(Fragment fragment);
}
