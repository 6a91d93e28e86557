package unnamed;

/**
 * A list page that could not be loaded; the UGC list shows its empty view for it.
 */
public class ListLoadException extends Exception {
}
