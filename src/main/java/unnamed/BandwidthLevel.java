package unnamed;

/**
 * Bandwidth classes, in the order of NetQuality.LEVEL_NAMES.
 */
public enum BandwidthLevel {
    UNKNOWN, POOR, MODERATE, GOOD, EXCELLENT
}
