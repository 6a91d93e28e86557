package unnamed;

/**
 * The screen helper under the name these callers use; see ScreenUtil.
 */
public class DensityHelper extends ScreenUtil {
    public static int screenWidth() {
        return getScreenWidth();
    }
}
