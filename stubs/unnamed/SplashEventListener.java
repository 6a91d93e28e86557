// Stand-in for the listener interfaces of the splash ad library (see SplashController): only the
// finish callback the app's splash screens use.
package unnamed;

public interface SplashEventListener {

    interface OnSplashFinishListener {
        /** The splash is over; the screen may leave. */
        void onFinish();
    }
}
