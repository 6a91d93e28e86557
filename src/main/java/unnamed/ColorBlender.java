/*
 * Blends two ARGB colours by a fraction, mixing red, green and blue in linear light and alpha
 * directly, then packing the result back into one int.
 */
package unnamed;

/**
 * Helper class for blending colors.
 */
class ColorBlender {
  /**
   * Inverse of srgbToLinear: the standard sRGB encoding, linear below the small threshold and a
   * 1/2.4 power curve above it.
   */
  private static float linearToSrgb(float c) {
    return c <= 0.0031308f
        ? c * 12.92f
        : (float) (Math.pow(c, 1f / 2.4f) * 1.055f - 0.055f);
  }

  private static float srgbToLinear(float c) {
    return c <= 0.04045f
        ? c / 12.92f
        : (float) Math.pow((c + 0.055f)/ 1.055f, 2.4f);
  }

  /**
   * Example: black 0xFF000000 to white 0xFFFFFFFF at 0.5 gives linear 0.5, which encodes to about
   * 0.735, so 188 per channel (0xFFBCBCBC) rather than 128. percent is not clamped, so values
   * outside 0 to 1 can push a channel past 255 and into the bits of the next one.
   */
  static int blendColors(float percent, int startColor, int endColor) {
    // Blend colors in linear space.
    final float startA = ((startColor >> 24) & 0xFF) / 255.0f;
    final float startR = srgbToLinear(((startColor >> 16) & 0xFF) / 255.0f);
    final float startG = srgbToLinear((((startColor >> 8)) & 0xFF) / 255.0f);
    final float startB = srgbToLinear((startColor & 0xFF) / 255.0f);

    final float endA = ((endColor >> 24) & 0xFF) / 255.0f;
    final float endR = srgbToLinear(((endColor >> 16) & 0xFF) / 255.0f);
    final float endG = srgbToLinear((((endColor >> 8)) & 0xFF) / 255.0f);
    final float endB = srgbToLinear((endColor & 0xFF) / 255.0f);

    final float lerpedR = linearToSrgb(startR + (endR - startR) * percent);
    final float lerpedG = linearToSrgb(startG + (endG - startG) * percent);
    final float lerpedB = linearToSrgb(startB + (endB - startB) * percent);
    final float lerpedA = startA + (endA - startA) * percent;

    return (Math.round(lerpedA * 255.0f) << 24)
         | (Math.round(lerpedR * 255.0f) << 16)
         | (Math.round(lerpedG * 255.0f) << 8)
         | Math.round(lerpedB * 255.0f);
  }
}
