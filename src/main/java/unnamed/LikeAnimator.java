package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Drives a like control: an optional static icon and a Lottie view that plays the like
 * animation. Clicks on either view reach the one listener, and both views carry the same tag.
 */
public class LikeAnimator {
    private static final String DEFAULT_ANIMATION = "anims/like_anim_135_bright.json";

    private final ImageView iconView;
    private final LottieAnimationView animationView;
    private int likedRes;
    private int normalRes;
    private int normalNightRes;
    private boolean liked;

    public LikeAnimator(ImageView iconView, LottieAnimationView animationView) {
        this(iconView, animationView, DEFAULT_ANIMATION);
    }

    public LikeAnimator(ImageView iconView, LottieAnimationView animationView, String animationAsset) {
        this.iconView = iconView;
        this.animationView = animationView;
        if (animationView != null) {
            animationView.setAnimation(animationAsset);
        }
    }

    /** Icons for the liked state and the unliked state by day and by night. */
    public void setDrawables(int likedRes, int normalRes, int normalNightRes) {
        this.likedRes = likedRes;
        this.normalRes = normalRes;
        this.normalNightRes = normalNightRes;
        showIcon();
    }

    /** Shows the like state; with animate the like animation plays from its start. */
    public void setLiked(boolean liked, boolean animate) {
        this.liked = liked;
        if (animationView != null) {
            animationView.cancelAnimation();
            if (liked && animate) {
                if (iconView != null) {
                    iconView.setVisibility(View.INVISIBLE);
                }
                animationView.setVisibility(View.VISIBLE);
                animationView.setProgress(0f);
                animationView.playAnimation();
                return;
            }
            animationView.setProgress(liked ? 1f : 0f);
            if (iconView != null) {
                animationView.setVisibility(View.INVISIBLE);
            }
        }
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
        }
        showIcon();
    }

    public void setChecked(boolean liked, boolean animate) {
        setLiked(liked, animate);
    }

    public void update(boolean liked, boolean animate) {
        setLiked(liked, animate);
    }

    public void updateState(boolean liked, boolean animate) {
        setLiked(liked, animate);
    }

    /** Back to the unliked look with no animation running. */
    public void reset() {
        setLiked(false, false);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        if (iconView != null) {
            iconView.setOnClickListener(listener);
        }
        if (animationView != null) {
            animationView.setOnClickListener(listener);
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnLikeClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setEnabled(boolean enabled) {
        if (iconView != null) {
            iconView.setEnabled(enabled);
        }
        if (animationView != null) {
            animationView.setEnabled(enabled);
        }
    }

    public void setClickEnabled(boolean enabled) {
        setClickable(enabled);
    }

    public void setClickable(boolean clickable) {
        if (iconView != null) {
            iconView.setClickable(clickable);
        }
        if (animationView != null) {
            animationView.setClickable(clickable);
        }
    }

    /** The views carry the holder so a shared click listener finds the row it belongs to. */
    public void setTag(Object tag) {
        if (iconView != null) {
            iconView.setTag(tag);
        }
        if (animationView != null) {
            animationView.setTag(tag);
        }
    }

    public void bindHolder(Object holder) {
        setTag(holder);
    }

    private void showIcon() {
        if (iconView == null || likedRes == 0) {
            return;
        }
        if (liked) {
            iconView.setImageResource(likedRes);
        } else {
            iconView.setImageResource(NightModeManager.getInstance().isNightMode() ? normalNightRes : normalRes);
        }
    }
}
