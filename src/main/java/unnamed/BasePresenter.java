package unnamed;

/**
 * Interface for Presenter inside the MVP platform.
 */
public interface BasePresenter {
    /**
     * Begins presenter work; FavoriteTagDialog's version loads tags.
     */
    void start();
}
