package unnamed;

/**
 * Told by RefreshLayout whenever its content scrolls.
 */
public interface ContentScrollListener {
    void onContentScroll();
}
