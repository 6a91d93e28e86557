package unnamed;

/**
 * The shared VideoController that does nothing, used wherever no real controller is set.
 */
public class NullPresenter extends NullVideoController {
    private static final NullPresenter INSTANCE = new NullPresenter();

    private NullPresenter() {
    }

    public static NullPresenter getInstance() {
        return INSTANCE;
    }
}
