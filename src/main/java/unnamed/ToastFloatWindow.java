package unnamed;

/**
 * The same news window as OverlayFloatWindow, added with the toast window type (or TYPE_PHONE
 * outside Android 4.4 to 7.0) for devices where the overlay type is not allowed.
 */
public class ToastFloatWindow extends OverlayFloatWindow {

    @Override
    protected boolean shouldUseOverlayType() {
        return false;
    }
}
