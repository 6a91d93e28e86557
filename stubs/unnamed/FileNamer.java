package unnamed;

/**
 * Stands in for the file name generator of the video cache proxy library: the name, relative to
 * the cache folder, under which the file of a url is kept.
 */
public interface FileNamer {
    String nameFor(String url);
}
