package unnamed;

/**
 * Plays the short videos of the vine screen: each one starts again when it ends, until the user
 * moves on to another.
 */
public class VinePresenter extends VideoArticleController {

    @Override
    public void onLeave() {
        if (!destroyed) {
            replay();
        }
    }
}
