package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Channel pager animation: the page moving left slides out as usual, the page coming from the
 * right fades in and grows from 75% out of the depth.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0 || position >= 1) {
            // On screen, off screen or moving left: no depth effect.
            page.setAlpha(position < -1 || position > 1 ? 0f : 1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // Entering from the right: counter the pager's slide so the page stays in place.
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
