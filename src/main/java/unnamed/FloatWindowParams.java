/*
 * Plain holder of window layout settings that BaseFloatWindow copies into
 * WindowManager.LayoutParams.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.view.ViewGroup;
import android.view.WindowManager;

public class FloatWindowParams {

    public int x;
    public int y;
    public int gravity;
    /**
     * -1 means leave the platform default; BaseFloatWindow checks for it before copying.
     */
    public int windowAnimations = -1;
    public int screenOrientation = -1;
    public int format = PixelFormat.RGBA_8888;
    public int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_FULLSCREEN;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
}
