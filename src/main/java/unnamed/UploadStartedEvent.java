package unnamed;

/**
 * A video upload has started.
 */
public class UploadStartedEvent extends UploadEvent {
}
