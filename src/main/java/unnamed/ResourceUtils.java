package unnamed;

/**
 * The resource helper under the name these callers use; see ResourceUtil.
 */
public class ResourceUtils extends ResourceUtil {
}
