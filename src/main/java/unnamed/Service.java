package unnamed;

/**
 * The per-host transfer figures service that ServiceLocator hands out: it is told each host's
 * figures after a load.
 */
public interface Service {
    void recordStats(String host, Result stats);
}
