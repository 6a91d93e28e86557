package unnamed;

/**
 * The user gave up a video upload; like a finished upload, it leaves the list with no uploading
 * card.
 */
public class UploadCanceledEvent extends UploadFinishedEvent {
}
