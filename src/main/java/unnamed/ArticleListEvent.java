/*
 * Empty event class implementing IBaseEvent; it carries no data.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class ArticleListEvent implements IBaseEvent {
}
