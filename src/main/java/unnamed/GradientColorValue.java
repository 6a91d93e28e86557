package unnamed;

import android.graphics.Color;
import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An animated gradient: color stops with positions, optionally followed by opacity stops.
 */
class GradientColorValue extends ValueHolder<ColorGradient, ColorGradient> {

  GradientColorValue(List<ExpandableGroup<ColorGradient>> keyframes, ColorGradient initialValue) {
    super(keyframes, initialValue);
  }

  @Override public KeyframeAnimation<?, ColorGradient> getSource() {
    return createAnimation();
  }

  @SuppressWarnings("unchecked")
  @Override public ExpandableGroupBase<ColorGradient> createAnimation() {
    if (!hasValues()) {
      return new StaticValueAnimation<>(initialValue);
    }
    return new ArrayKeyframeList(values);
  }

  static final class Parser {
    private Parser() {
    }

    /**
     * "p" is the number of color stops; without it, the count is the "k" array length / 4.
     */
    static GradientColorValue parse(JSONObject json, AnimationContext context) {
      KeyframeParser.Result<ColorGradient> result = parseResult(json, context);
      return new GradientColorValue(result.keyframes, result.initialValue);
    }

    static KeyframeParser.Result<ColorGradient> parseResult(JSONObject json,
        AnimationContext context) {
      JSONArray k = json.optJSONArray("k");
      int colorPoints = json.optInt("p", k == null ? 0 : k.length() / 4);
      return KeyframeParser.parse(json, 1f, context, new ColorStops(colorPoints)).build();
    }
  }

  /**
   * Reads [position, r, g, b] per color stop, components in 0..1, then any [position, opacity]
   * pairs. A stop's alpha is the opacity at its position, blended between the opacity stops
   * around it.
   */
  static final class ColorStops implements ValueProvider.ValueCreator<ColorGradient> {
    private static final String TAG = "GradientColorValue";
    private final int colorPoints;

    ColorStops(int colorPoints) {
      this.colorPoints = colorPoints;
    }

    @Override public ColorGradient create(Object object, float scale) {
      JSONArray array = (JSONArray) object;
      float[] positions = new float[colorPoints];
      int[] colors = new int[colorPoints];
      if (array.length() != colorPoints * 4) {
        Log.w(TAG, "Unexpected gradient length: " + array.length() + ". Expected "
            + (colorPoints * 4) + ". This may affect the appearance of the gradient.");
      }
      int r = 0;
      int g = 0;
      for (int i = 0; i < colorPoints * 4; i++) {
        int colorIndex = i / 4;
        double value = array.optDouble(i);
        switch (i % 4) {
          case 0:
            positions[colorIndex] = (float) value;
            break;
          case 1:
            r = (int) (value * 255);
            break;
          case 2:
            g = (int) (value * 255);
            break;
          case 3:
            int b = (int) (value * 255);
            colors[colorIndex] = Color.argb(255, r, g, b);
            break;
        }
      }
      addOpacityStops(array, positions, colors);
      // ColorGradient takes the stop positions first and the colors second.
      return new ColorGradient(positions, colors);
    }

    private void addOpacityStops(JSONArray array, float[] positions, int[] colors) {
      int startIndex = colorPoints * 4;
      if (array.length() <= startIndex) {
        return;
      }
      int opacityStops = (array.length() - startIndex) / 2;
      double[] opacityPositions = new double[opacityStops];
      double[] opacities = new double[opacityStops];
      for (int i = 0; i < opacityStops; i++) {
        opacityPositions[i] = array.optDouble(startIndex + i * 2);
        opacities[i] = array.optDouble(startIndex + i * 2 + 1);
      }
      for (int i = 0; i < colors.length; i++) {
        int alpha = (int) (opacityAt(positions[i], opacityPositions, opacities) * 255);
        colors[i] = Color.argb(alpha, Color.red(colors[i]), Color.green(colors[i]),
            Color.blue(colors[i]));
      }
    }

    private static double opacityAt(double position, double[] positions, double[] opacities) {
      for (int i = 1; i < positions.length; i++) {
        if (positions[i] >= position) {
          double span = positions[i] - positions[i - 1];
          double fraction = span <= 0 ? 1 : (position - positions[i - 1]) / span;
          fraction = Math.max(0, Math.min(1, fraction));
          return opacities[i - 1] + fraction * (opacities[i] - opacities[i - 1]);
        }
      }
      return opacities[opacities.length - 1];
    }
  }
}
