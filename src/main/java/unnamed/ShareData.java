package unnamed;

/**
 * What is shared to another app; each kind of content gives the form that each app takes.
 */
public interface ShareData {
}
