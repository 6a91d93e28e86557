package unnamed;

import android.graphics.PointF;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads keyframes from animation JSON. A keyframe object holds its frame "t", start "s", end "e",
 * a hold flag "h" and the bezier easing handles "o" and "i".
 */
final class KeyframeFactory {
  private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
  /** Easing handles far outside 0..1 make the curve overshoot wildly; they are kept to this. */
  private static final float MAX_CP_VALUE = 100;

  private KeyframeFactory() {
  }

  /**
   * An object without "t" is a single static value and becomes a keyframe that holds it.
   */
  static <T> ExpandableGroup<T> parse(JSONObject json, AnimationContext context, float scale,
      ValueProvider.ValueCreator<T> valueCreator) {
    float startFrame = 0;
    T startValue = null;
    T endValue = null;
    Interpolator interpolator = null;

    if (json.has("t")) {
      startFrame = (float) json.optDouble("t", 0);
      Object startJson = json.opt("s");
      if (startJson != null) {
        startValue = valueCreator.create(startJson, scale);
      }
      Object endJson = json.opt("e");
      if (endJson != null) {
        endValue = valueCreator.create(endJson, scale);
      }

      boolean hold = json.optInt("h", 0) == 1;
      JSONObject cp1Json = json.optJSONObject("o");
      JSONObject cp2Json = json.optJSONObject("i");
      if (hold) {
        endValue = startValue;
        interpolator = LINEAR_INTERPOLATOR;
      } else if (cp1Json != null && cp2Json != null) {
        PointF cp1 = PointParser2.parsePoint(cp1Json, 1f);
        PointF cp2 = PointParser2.parsePoint(cp2Json, 1f);
        interpolator = PathInterpolatorCompat.create(
            clamp(cp1.x, -1f, 1f), clamp(cp1.y, -MAX_CP_VALUE, MAX_CP_VALUE),
            clamp(cp2.x, -1f, 1f), clamp(cp2.y, -MAX_CP_VALUE, MAX_CP_VALUE));
      } else {
        interpolator = LINEAR_INTERPOLATOR;
      }
    } else {
      startValue = valueCreator.create(json, scale);
      endValue = startValue;
    }
    return new ExpandableGroup<>(context, startValue, endValue, interpolator, startFrame, null);
  }

  /**
   * Each keyframe ends where the next one starts. A last keyframe without a start value only marks
   * the end frame and is dropped.
   */
  static <T> List<ExpandableGroup<T>> parseKeyframes(JSONArray json, AnimationContext context,
      float scale, ValueProvider.ValueCreator<T> valueCreator) {
    int length = json.length();
    if (length == 0) {
      return Collections.emptyList();
    }
    List<ExpandableGroup<T>> keyframes = new ArrayList<>();
    for (int i = 0; i < length; i++) {
      keyframes.add(parse(json.optJSONObject(i), context, scale, valueCreator));
    }
    setEndFrames(keyframes);
    return keyframes;
  }

  static void setEndFrames(List<? extends ExpandableGroup<?>> keyframes) {
    int size = keyframes.size();
    for (int i = 0; i < size - 1; i++) {
      keyframes.get(i).endFrame = keyframes.get(i + 1).startFrame;
    }
    ExpandableGroup<?> lastKeyframe = keyframes.get(size - 1);
    if (lastKeyframe.startValue == null) {
      keyframes.remove(lastKeyframe);
    }
  }

  private static float clamp(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }
}
