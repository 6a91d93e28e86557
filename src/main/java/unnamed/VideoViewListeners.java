package unnamed;

/**
 * Listeners that the screens hosting a video set on its controller.
 */
public final class VideoViewListeners {

    private VideoViewListeners() {
    }

    /**
     * Told when the controls over the playing video (its panel) are shown or hidden, so the page
     * can show or hide what goes with them.
     */
    public interface PanelVisibilityListener {
        void onHidePanel(VideoInfo info);

        void onShowPanel(VideoInfo info);
    }
}
