/*
 * Contract for a floating window: give it content and a lifetime in seconds, then show it.
 */
package unnamed;

import android.content.Context;

public interface FloatWindow {

    void show(Context context);

    void setData(FloatWindowContent data);

    boolean isShowing();

    void setDuration(int seconds);
}
