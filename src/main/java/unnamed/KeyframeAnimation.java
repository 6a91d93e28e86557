package unnamed;

import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of keyframes, picks the keyframe for the current progress and interpolates
 * within it. Subclasses compute the value for a keyframe and an interpolated progress.
 *
 * @param <K> Keyframe value type
 * @param <A> Animation value type
 */
abstract class KeyframeAnimation<K, A> {

    interface Listener {
        void onUpdate();
    }

    @Nullable
    private ExpandableGroup<K> currentKeyframe;
    final List<Listener> listeners = new ArrayList<>();
    /**
     * Expected in progress order: the first keyframe gives the start, the last gives the end, and
     * lookup scans forward.
     */
    private final List<? extends ExpandableGroup<K>> keyframes;

    private boolean paused = false;

    private float progress = 0f;

    KeyframeAnimation(List<? extends ExpandableGroup<K>> keyframes) {
        this.keyframes = keyframes;
    }

    /**
     * Pauses the animation. While paused, the interpolated progress is always 0.
     */
    void pause() {
        this.paused = true;
    }

    void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Sets the progress, set to 0 below the first keyframe and to 1 past the last one.
     * Listeners are notified only when the progress changes.
     */
    void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // Clamping applies only outside the keyframe span. With keyframes covering 0.2–0.8, 0.1
        // becomes 0, 0.9 becomes 1 and 0.5 is kept.
        if (progress < getStartProgress()) {
            progress = 0f;
        } else if (progress > getEndProgress()) {
            progress = 1f;
        }
        if (progress == this.progress) {
            return;
        }

        this.progress = progress;

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onUpdate();
        }
    }

    /**
     * Return the current keyframe. This will be used to interpolate the current value.
     */
    private ExpandableGroup<K> getCurrentKeyframe() {
        // With no keyframes, setProgress still works but getValue throws here.
        if (keyframes.isEmpty()) {
            throw new IllegalStateException("There are no keyframes");
        }
        // The cached keyframe spares a scan while progress stays inside it.
        if (currentKeyframe != null && currentKeyframe.containsProgress(progress)) {
            return currentKeyframe;
        }

        ExpandableGroup<K> keyframe = keyframes.get(0);
        // Progress before the first keyframe, such as 0 after clamping, maps to the first
        // keyframe.
        if (progress < keyframe.getStartProgress()) {
            currentKeyframe = keyframe;
            return keyframe;
        }
        // If no keyframe contains progress, the loop ends on the last keyframe. That covers 1
        // after clamping past the end.
        for (int i = 0; i < keyframes.size() && !keyframe.containsProgress(progress); i++) {
            keyframe = keyframes.get(i);
        }

        currentKeyframe = keyframe;
        return keyframe;
    }

    private float getInterpolatedProgress() {
        if (paused) {
            return 0f;
        }

        final ExpandableGroup<K> keyframe = getCurrentKeyframe();
        // A static keyframe always interpolates at 0.
        if (keyframe.isStatic()) {
            return 0f;
        }

        // Progress is mapped into the keyframe's own 0–1 range before easing. A keyframe from 0.2
        // to 0.6 at progress 0.5 gives 0.3 / 0.4 = 0.75.
        float progressInKeyframe = progress - keyframe.getStartProgress();
        float keyframeLength = keyframe.getEndProgress() - keyframe.getStartProgress();
        return keyframe.interpolator.getInterpolation(progressInKeyframe / keyframeLength);
    }

    @FloatRange(from = 0f, to = 1f)
    private float getStartProgress() {
        // With no keyframes the span is 0 to 1, so setProgress never clamps.
        return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
    }

    @FloatRange(from = 0f, to = 1f)
    private float getEndProgress() {
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    /**
     * The animation's value based on the current progress and current keyframe.
     */
    public A getValue() {
        final ExpandableGroup<K> keyframe = getCurrentKeyframe();
        return interpolateValue(keyframe, getInterpolatedProgress());
    }

    float getProgress() {
        return progress;
    }

    abstract A interpolateValue(ExpandableGroup<K> expandableGroup, float interpolatedProgress);
}
