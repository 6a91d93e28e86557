package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A change in the uploading of the user's videos.
 */
public class UploadEvent implements IBaseEvent {
}
