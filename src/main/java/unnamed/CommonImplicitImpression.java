package unnamed;

/**
 * Counts the implicit impressions of a card (shown without a click); a card releases it when it
 * is detached.
 */
public interface CommonImplicitImpression {
    void release();
}
