/*
 * EventBus payload carrying a source, a user id and a tag list. FavoriteTagDialog takes it as a
 * sticky event and applies its uid and tags in place of loading them itself.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

import java.util.List;

public class TagsUpdateEvent implements IBaseEvent {
    public String source;
    public String uid;
    public List<TagItem> tags;

    public TagsUpdateEvent(String source, String uid, List<TagItem> tags) {
        this.source = source;
        this.uid = uid;
        this.tags = tags;
    }
}
