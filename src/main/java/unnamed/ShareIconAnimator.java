/*
 * Runs a chain of scale animations on a share icon, all about the view's centre and only on
 * Lollipop or later. The icon grows to 1.1, shrinks from 1.1 to nothing, pops from nothing to 1.22
 * while its padding and drawable are reset, then settles from 1.22 back to 1. Each stage is a
 * Runnable that wraps its ScaleAnimation in an AnimationSet and sets it on the view. Listeners
 * chain the stages: the shrink starts from the grow's start, and each later stage from the
 * previous one's end. The view must be a YdImageView, because the reset casts it.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdImageView;

public class ShareIconAnimator {

    public static void playBounce(final View view) {
        // The reset step calls Context.getDrawable(int), which exists only from Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        ScaleAnimation sa = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setInterpolator(new AccelerateInterpolator());

        final ScaleAnimation shrinkSa = new ScaleAnimation(1.1f, 0f, 1.1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkSa.setInterpolator(new AccelerateInterpolator());

        final Runnable resetIcon = new Runnable() {
            @Override
            public void run() {
                // reset imageView padding
                float density = view.getContext().getResources().getDisplayMetrics().density;

                // Padding is converted from dp to px and then reduced by 18 px, e.g. at density 3
                // the left becomes 42 - 18 = 24 and the right 51 - 18 = 33.
                int paddingRight = (int)(17 * density);
                int paddingLeft = (int)(14 * density);
                view.setPadding(paddingLeft - 18, 0, paddingRight - 18, 0);
                ((YdImageView)view).setImageDrawable(view.getContext().getDrawable(R.drawable.news_share_white));
            }
        };

        final ScaleAnimation popSa = new ScaleAnimation(0f, 1.22f, 0f, 1.22f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        popSa.setInterpolator(new AccelerateInterpolator());

        final ScaleAnimation scaleBackSa = new ScaleAnimation(1.22f, 1f, 1.22f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleBackSa.setInterpolator(new AccelerateInterpolator());

        final Runnable showSettle = new Runnable() {
            @Override
            public void run() {
                // The set's duration overrides its child's, so the settle lasts 100 ms.
                AnimationSet scaleBackAs = new AnimationSet(true);
                scaleBackAs.addAnimation(scaleBackSa);
                scaleBackAs.setDuration(100);
                view.setAnimation(scaleBackAs);
            }
        };
        final Runnable runPop = new Runnable() {
            @Override
            public void run() {
                AnimationSet popAs = new AnimationSet(true);

                // The icon is swapped as the pop begins at scale 0, so the change happens while
                // the icon is not visible.
                popSa.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        resetIcon.run();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showSettle.run();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                popAs.addAnimation(popSa);
                // The pop stage lasts 250 ms.
                popAs.setDuration(250);
                view.setAnimation(popAs);
            }
        };
        final Runnable runShrink = new Runnable() {

            @Override
            public void run() {

                AnimationSet shrinkAs = new AnimationSet(true);
                shrinkSa.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once the shrink reaches zero, the pop stage takes over.
                        runPop.run();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                shrinkAs.addAnimation(shrinkSa);
                // The shrink stage lasts 150 ms.
                shrinkAs.setDuration(150);
                view.setAnimation(shrinkAs);

            }
        };

        Runnable r2 = new Runnable() {
            @Override
            public void run() {
                AnimationSet bounceIn = new AnimationSet(true);

                bounceIn.addAnimation(sa);
                // The shrink is set from the grow's start callback, so it replaces the grow on the
                // view as soon as the grow begins.
                sa.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        runShrink.run();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
                // The grow stage lasts 50 ms.
                bounceIn.setDuration(50);
                view.requestLayout();
                view.setAnimation(bounceIn);
            }
        };

        r2.run();
    }
}
