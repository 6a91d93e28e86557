/*
 * Returns the NetworkStatsCache singleton as the Service.
 */
package unnamed;

public class ServiceLocator {

    public static Service get() {
        return NetworkStatsCache.getInstance();
    }
}
