package unnamed;

import android.view.View;

/**
 * Fades a guide bubble in and out.
 */
public class GuideViewHelper {
    private static final long FADE_MILLIS = 300;

    public static void show(View guide) {
        guide.animate().cancel();
        guide.setAlpha(0f);
        guide.setVisibility(View.VISIBLE);
        guide.animate().alpha(1f).setDuration(FADE_MILLIS).setListener(null);
    }

    public static void hide(final View guide) {
        if (guide.getVisibility() != View.VISIBLE) {
            return;
        }
        guide.animate().cancel();
        guide.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                guide.setVisibility(View.GONE);
            }
        });
    }
}
