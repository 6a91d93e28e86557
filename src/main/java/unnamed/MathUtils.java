package unnamed;

/**
 * Linear interpolation between animation values.
 */
public class MathUtils {

    public static float lerp(float start, float end, float progress) {
        return start + progress * (end - start);
    }

    public static int lerp(int start, int end, float progress) {
        return (int) (start + progress * (end - start));
    }
}
