package unnamed;

/**
 * A video upload has ended.
 */
public class UploadFinishedEvent extends UploadEvent {
}
