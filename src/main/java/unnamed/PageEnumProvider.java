package unnamed;

/**
 * A screen that names its page id for statistics.
 */
public interface PageEnumProvider {
    int getPageEnumId();
}
